/*
 * Holds one help category as a title resource id, a list of help items and a popular flag, and
 * lets it pass between Android components as a Parcelable. Equality and hashing cover all three
 * fields. writeToParcel and the nested Creator read and write the fields in the same order, so the
 * two must change together.
 */
package howto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class HowToCategory implements HowToGroup {

    /**
     * Android's Parcelable machinery looks up this static field by name when it rebuilds a
     * category from a parcel.
     */
    public static final Parcelable.Creator<HowToCategory> CREATOR = new Creator();

    private final int titleRes;
    private final List<HowToItem> problems;
    private final boolean isPopular;

    @SuppressWarnings("unchecked")
    public HowToCategory(int titleRes, List<? extends HowToItem> problems, boolean isPopular) {
        this.titleRes = titleRes;
        // The cast only narrows the wildcard type and keeps the caller's list object. Later
        // changes to that list show through this category, its equality and its hash.
        this.problems = (List<HowToItem>) problems;
        this.isPopular = isPopular;
    }

    public List<HowToItem> problems() {
        return problems;
    }

    public int titleRes() {
        return titleRes;
    }

    @Override
    public final int getTitleRes() {
        return titleRes();
    }

    @Override
    public final List<HowToItem> getProblems() {
        return problems();
    }

    public final boolean isPopular() {
        return isPopular;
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
        if (!(o instanceof HowToCategory)) {
            return false;
        }
        HowToCategory other = (HowToCategory) o;
        if (titleRes() != other.titleRes()) {
            return false;
        }
        if (!Objects.equals(problems(), other.problems())) {
            return false;
        }
        return isPopular == other.isPopular;
    }

    @Override
    public int hashCode() {
        // For titleRes 1, an empty list (hash 1) and popular true, this gives (1*31+1)*31 = 992,
        // and the next line adds 1 for a result of 993.
        int result = (titleRes() * 31 + problems().hashCode()) * 31;
        return result + (isPopular ? 1 : 0);
    }

    @Override
    public String toString() {
        return "HowToCategory(titleRes=" + titleRes() + ", problems=" + problems() + ", isPopular=" + isPopular + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleRes);
        // The count is written first so that the Creator knows how many parcelables to read before
        // the trailing flag.
        dest.writeInt(problems.size());
        for (HowToItem item : problems) {
            dest.writeParcelable(item, flags);
        }
        dest.writeInt(isPopular ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<HowToCategory> {
        @Override
        public final HowToCategory createFromParcel(Parcel source) {
            int titleRes = source.readInt();
            int problemCount = source.readInt();
            List<HowToItem> problems = new ArrayList<>(problemCount);
            for (int i = 0; i != problemCount; i++) {
                // This class's loader is used so the parcel can find the concrete item classes by
                // name.
                problems.add(source.readParcelable(HowToCategory.class.getClassLoader()));
            }
            boolean isPopular = source.readInt() != 0;
            return new HowToCategory(titleRes, problems, isPopular);
        }

        @Override
        public final HowToCategory[] newArray(int size) {
            return new HowToCategory[size];
        }
    }
}
