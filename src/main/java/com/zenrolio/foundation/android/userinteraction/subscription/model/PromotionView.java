/*
 * Carries three int values, image, title and subtitle, as an immutable Parcelable value with
 * field-wise equality and hashing. The parcel holds the three ints in constructor order, and the
 * Creator passes them straight back to the constructor.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class PromotionView implements Parcelable {
    public static final Parcelable.Creator<PromotionView> CREATOR = new Creator();
    private final int image;
    private final int subtitle;
    private final int title;

    /**
     * The parameters come as image, title, subtitle, unlike the field declaration order. Parcel
     * writes and reads, equals, hashCode and toString all follow this constructor order.
     */
    public PromotionView(int image, int title, int subtitle) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getImage() {
        return this.image;
    }

    public final int getSubtitle() {
        return this.subtitle;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromotionView)) {
            return false;
        }
        PromotionView view = (PromotionView) o;
        if (this.image != view.image) {
            return false;
        }
        if (this.title != view.title) {
            return false;
        }
        return this.subtitle == view.subtitle;
    }

    @Override
    public int hashCode() {
        // For image 1, title 2 and subtitle 3 this gives (1*31 + 2)*31 + 3 = 1026.
        return ((this.image * 31) + this.title) * 31 + this.subtitle;
    }

    @Override
    public String toString() {
        int image = this.image;
        int title = this.title;
        return "PromotionView(image=" + image + ", title=" + title + ", subtitle=" + this.subtitle + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.image);
        parcel.writeInt(this.title);
        parcel.writeInt(this.subtitle);
    }

    public static final class Creator implements Parcelable.Creator<PromotionView> {
        @Override
        public final PromotionView createFromParcel(Parcel parcel) {
            // Arguments are evaluated from left to right, so the three reads map onto image, title
            // and subtitle exactly as writeToParcel wrote them.
            return new PromotionView(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final PromotionView[] newArray(int size) {
            return new PromotionView[size];
        }
    }
}
