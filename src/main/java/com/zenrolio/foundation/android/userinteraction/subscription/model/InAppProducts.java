/*
 * Holds exactly three Product values in fixed slots and sends them through an Android Parcel as
 * one value with field-wise equality. writeToParcel writes first, second and third in that order,
 * and Creator.createFromParcel reads them back in the same order. Changing the order on only one
 * side would put products in the wrong slots. DiscountConfig embeds this class by calling
 * writeToParcel and CREATOR directly.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class InAppProducts implements Parcelable {
    public static final Parcelable.Creator<InAppProducts> CREATOR = new Creator();
    private final Product first;
    private final Product second;
    private final Product third;

    public InAppProducts(Product first, Product second, Product third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Product getFirst() {
        return this.first;
    }

    public final Product getSecond() {
        return this.second;
    }

    public final Product getThird() {
        return this.third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InAppProducts)) {
            return false;
        }
        InAppProducts products = (InAppProducts) o;
        if (!Intrinsics.areEqual(this.first, products.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, products.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.third, products.third)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes from left to right with factor 31: hashes 1, 2 and 3 give (2 +
        // 1*31)*31 + 3 = 1026.
        return this.third.hashCode() + ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "InAppProducts(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records each Product's class name before its data, which is why the
        // reader has to supply a class loader.
        parcel.writeParcelable(this.first, flags);
        parcel.writeParcelable(this.second, flags);
        parcel.writeParcelable(this.third, flags);
    }

    public static final class Creator implements Parcelable.Creator<InAppProducts> {
        @Override
        public final InAppProducts createFromParcel(Parcel parcel) {
            // The class loader of this class lets readParcelable resolve the Product class named
            // in the parcel. Each call takes the next slot in the order the slots were written.
            return new InAppProducts((Product) parcel.readParcelable(InAppProducts.class.getClassLoader()),
                    (Product) parcel.readParcelable(InAppProducts.class.getClassLoader()),
                    (Product) parcel.readParcelable(InAppProducts.class.getClassLoader()));
        }

        @Override
        public final InAppProducts[] newArray(int size) {
            return new InAppProducts[size];
        }
    }
}
