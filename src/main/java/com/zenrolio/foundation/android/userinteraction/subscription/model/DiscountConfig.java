/*
 * Bundles a discount rate, an expiration date and the InAppProducts it applies to into one
 * immutable value that can be compared and sent through an Android Parcel. Fields are set once in
 * the constructor and only read through getters. writeToParcel and Creator.createFromParcel must
 * keep the same field order, rate then date then products, so that an unparceled instance equals
 * the original.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class DiscountConfig implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<DiscountConfig> CREATOR = new Creator();
    private final int discountRate;
    private final Date expirationDate;
    private final InAppProducts products;

    public DiscountConfig(int discountRate, Date expirationDate, InAppProducts products) {
        this.discountRate = discountRate;
        this.expirationDate = expirationDate;
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getDiscountRate() {
        return this.discountRate;
    }

    public final Date getExpirationDate() {
        return this.expirationDate;
    }

    public final InAppProducts getProducts() {
        return this.products;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiscountConfig)) {
            return false;
        }
        DiscountConfig config = (DiscountConfig) o;
        if (this.discountRate != config.discountRate) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so dates match
        // when Date.equals matches their millisecond values.
        if (!Intrinsics.areEqual(this.expirationDate, config.expirationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.products, config.products)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual factor 31. For a rate of 20 the inner term is
        // expirationHash + 620, which is multiplied by 31 before the products hash is added.
        return this.products.hashCode() + ((this.expirationDate.hashCode() + (this.discountRate * 31)) * 31);
    }

    @Override
    public String toString() {
        return "DiscountConfig(discountRate=" + this.discountRate + ", expirationDate=" + this.expirationDate + ", products=" + this.products + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.discountRate);
        parcel.writeSerializable(this.expirationDate);
        // Products are written inline with no class-name header, so the reader must call
        // InAppProducts.CREATOR directly and cannot use readParcelable.
        this.products.writeToParcel(parcel, flags);
    }

    public static final class Creator implements Parcelable.Creator<DiscountConfig> {
        @Override
        public final DiscountConfig createFromParcel(Parcel parcel) {
            return new DiscountConfig(parcel.readInt(), (Date) parcel.readSerializable(),
                    InAppProducts.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final DiscountConfig[] newArray(int size) {
            return new DiscountConfig[size];
        }
    }
}
