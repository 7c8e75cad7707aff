/*
 * Immutable screen configuration that carries a list of integer feature requests through a Parcel.
 * writeToParcel writes the list size and then each element, and the nested creator reads that same
 * sequence into a new ArrayList, so the two must change together. Equality and hashing depend only
 * on the list.
 */
package featurescreen;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlinx.parcelize.Parcelize;

import screens.ScreenConfig;

@Parcelize
public final class FeatureScreenConfig implements ScreenConfig {
    private final List<Integer> featureRequests;

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<FeatureScreenConfig> CREATOR = new FeatureScreenConfigCreator();

    public FeatureScreenConfig(List<Integer> featureRequests) {
        Intrinsics.checkNotNullParameter(featureRequests, "featureRequests");
        this.featureRequests = featureRequests;
    }

    public final List<Integer> getFeatureRequests() {
        return this.featureRequests;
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
        if (!(o instanceof FeatureScreenConfig)) {
            return false;
        }
        FeatureScreenConfig other = (FeatureScreenConfig) o;
        if (!Intrinsics.areEqual(this.featureRequests, other.featureRequests)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.featureRequests.hashCode();
    }

    @Override
    public String toString() {
        return "FeatureScreenConfig(featureRequests=" + this.featureRequests + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<Integer> featureRequests = this.featureRequests;
        // For the list [3, 7] the parcel receives 2, 3, 7. A null element would throw when it is
        // unboxed.
        out.writeInt(featureRequests.size());
        for (Number number : featureRequests) {
            out.writeInt(number.intValue());
        }
    }

    public static final class FeatureScreenConfigCreator implements Parcelable.Creator<FeatureScreenConfig> {
        @Override
        public final FeatureScreenConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            // Capacity is preset to the count. A negative count makes the ArrayList constructor
            // throw IllegalArgumentException.
            ArrayList<Integer> destination = new ArrayList<>(readInt);
            for (int i = 0; i != readInt; i++) {
                // Elements come back in the order written, one int each.
                destination.add(Integer.valueOf(parcel.readInt()));
            }
            return new FeatureScreenConfig(destination);
        }

        @Override
        public final FeatureScreenConfig[] newArray(int size) {
            return new FeatureScreenConfig[size];
        }
    }
}
