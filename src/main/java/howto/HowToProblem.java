/*
 * Holds one help entry as a title resource id and a description resource id, compares it by value,
 * and parcels it as two ints in that order.
 */
package howto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class HowToProblem implements HowToItem {

    /**
     * Static field that the Parcelable machinery reads to rebuild problems from a parcel.
     */
    public static final Parcelable.Creator<HowToProblem> CREATOR = new Creator();

    private final int titleRes;
    private final int descriptionRes;

    public HowToProblem(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public int descriptionRes() {
        return descriptionRes;
    }

    public int titleRes() {
        return titleRes;
    }

    @Override
    public final int getTitleRes() {
        return titleRes();
    }

    @Override
    public final int getDescriptionRes() {
        return descriptionRes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HowToProblem)) {
            return false;
        }
        HowToProblem other = (HowToProblem) o;
        if (titleRes() != other.titleRes()) {
            return false;
        }
        return descriptionRes() == other.descriptionRes();
    }

    @Override
    public int hashCode() {
        // For titleRes 2 and descriptionRes 5, this returns 2*31+5 = 67.
        return titleRes() * 31 + descriptionRes();
    }

    @Override
    public String toString() {
        return "HowToProblem(titleRes=" + titleRes() + ", descriptionRes=" + descriptionRes() + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The title is written before the description, and createFromParcel reads them back in
        // this order.
        dest.writeInt(titleRes);
        dest.writeInt(descriptionRes);
    }

    public static final class Creator implements Parcelable.Creator<HowToProblem> {
        @Override
        public final HowToProblem createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readInt gives the title and the
            // second gives the description, matching writeToParcel.
            return new HowToProblem(source.readInt(), source.readInt());
        }

        @Override
        public final HowToProblem[] newArray(int size) {
            return new HowToProblem[size];
        }
    }
}
