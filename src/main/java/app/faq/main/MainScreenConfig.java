/*
 * Immutable Parcelable settings for the FAQ main screen: a header image resource id, a list of
 * action items and a Boolean-returning function held as isPurchased. writeToParcel and
 * MainScreenConfigCreator.createFromParcel must keep the same field order (int, list size, each
 * item, then the function as a Serializable), because the Parcel stores values without names.
 * equals, hashCode and toString all cover the three fields.
 */
package app.faq.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrolio.foundation.android.userinteraction.faq.screen.main.FaqScreenState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig;

import java.io.Serializable;
import java.util.List;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class MainScreenConfig implements ScreenConfig {
    /**
     * Android looks this public static field up by name when unparcelling; the static block
     * assigns it.
     */
    public static final Parcelable.Creator<MainScreenConfig> CREATOR;
    private final List<FaqScreenState> actionItems;
    private final int headerImageResId;
    private final Function0<Boolean> isPurchased;

    public MainScreenConfig(int headerImageResId, List<? extends FaqScreenState> actionItems,
            Function0<Boolean> isPurchased) {
        Intrinsics.checkNotNullParameter(actionItems, "actionItems");
        Intrinsics.checkNotNullParameter(isPurchased, "isPurchased");
        this.headerImageResId = headerImageResId;
        // The caller's list is stored by reference under the narrower element type, not copied.
        this.actionItems = (List<FaqScreenState>) actionItems;
        this.isPurchased = isPurchased;
    }

    public final List<FaqScreenState> getActionItems() { return actionItems; }
    public final int getHeaderImageResId() { return headerImageResId; }
    public final Function0<Boolean> isPurchased() { return isPurchased; }

    public final int describeContents() { return 0; }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MainScreenConfig)) return false;
        MainScreenConfig that = (MainScreenConfig) other;
        if (headerImageResId != that.headerImageResId) return false;
        if (!Intrinsics.areEqual(actionItems, that.actionItems)) return false;
        // The function fields are compared with their own equals, not by the Boolean they return.
        if (!Intrinsics.areEqual(isPurchased, that.isPurchased)) return false;
        return true;
    }

    public final int hashCode() {
        // Example: resource id 2 with an empty list, whose hashCode is 1, gives (2*31+1)*31 =
        // 1953, plus the function's hashCode.
        return (headerImageResId * 31 + actionItems.hashCode()) * 31 + isPurchased.hashCode();
    }

    public final String toString() {
        return "MainScreenConfig(headerImageResId=" + headerImageResId + ", actionItems=" + actionItems + ", isPurchased=" + isPurchased + ")";
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(headerImageResId);
        parcel.writeInt(actionItems.size());
        // Each item is cast to Parcelable, so an action item that is not Parcelable fails here
        // with ClassCastException.
        for (Object item : actionItems) parcel.writeParcelable((android.os.Parcelable) item, flags);
        // The function must also be Serializable; it is written last, so createFromParcel reads it
        // last.
        parcel.writeSerializable((Serializable) isPurchased);
    }

    public static final class MainScreenConfigCreator implements Parcelable.Creator<MainScreenConfig> {
        public final MainScreenConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int headerImageResId = parcel.readInt();
            int size = parcel.readInt();
            java.util.ArrayList actionItems = new java.util.ArrayList(size);
            // Items come back in written order through MainScreenConfig's class loader; a negative
            // size makes the ArrayList constructor throw before the loop.
            for (int i = 0; i != size; i++) actionItems.add(parcel.readParcelable(MainScreenConfig.class.getClassLoader()));
            Function0 isPurchased = (Function0) parcel.readSerializable();
            return new MainScreenConfig(headerImageResId, actionItems, isPurchased);
        }
        public final MainScreenConfig[] newArray(int size) { return new MainScreenConfig[size]; }
    }

    static {
        CREATOR = new MainScreenConfigCreator();
    }
}
