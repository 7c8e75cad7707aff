/*
 * Describes one purchasable offer as a Product plus display texts for its price and period and an
 * integer trial value, held in an immutable Parcelable value. Equality, hashing and toString cover
 * all five fields. The parcel format is the product, then price, periodFormatted, period and
 * trial, and the Creator reads them back in exactly that order. Any new field has to be added at
 * the same position in the writer, the reader and the constructor call.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class ProductOffering implements Parcelable {
    public static final Parcelable.Creator<ProductOffering> CREATOR = new Creator();
    private final Product product;
    private final String price;
    private final String periodFormatted;
    private final String period;
    /**
     * Stored as a plain int. This class enforces no unit or range on it.
     */
    private final int trial;

    public ProductOffering(Product product, String price, String periodFormatted, String period, int trial) {
        this.product = product;
        this.price = price;
        this.periodFormatted = periodFormatted;
        this.period = period;
        this.trial = trial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final String getPeriodFormatted() {
        return this.periodFormatted;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getTrial() {
        return this.trial;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductOffering)) {
            return false;
        }
        ProductOffering offering = (ProductOffering) o;
        // Each reference field is compared in a way that allows nulls, and the comparison stops at
        // the first field that differs.
        if (!Intrinsics.areEqual(this.product, offering.product)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, offering.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.periodFormatted, offering.periodFormatted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.period, offering.period)) {
            return false;
        }
        return this.trial == offering.trial;
    }

    @Override
    public int hashCode() {
        // Uses the standard factor-31 fold in declaration order. Trial is added last without
        // change, so two offers that differ only by a trial of 7 versus 14 have hash codes exactly
        // 7 apart.
        return (((this.product.hashCode() * 31 + this.price.hashCode()) * 31 + this.periodFormatted.hashCode()) * 31 + this.period.hashCode()) * 31 + this.trial;
    }

    @Override
    public String toString() {
        Product product = this.product;
        String price = this.price;
        String periodFormatted = this.periodFormatted;
        String period = this.period;
        int trial = this.trial;
        return "ProductOffering(product=" + product + ", price=" + price + ", periodFormatted=" + periodFormatted + ", period=" + period + ", trial=" + trial + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The product goes first, with its class-name header. The three strings and the int
        // follow, and createFromParcel must read them in the same sequence.
        parcel.writeParcelable(this.product, flags);
        parcel.writeString(this.price);
        parcel.writeString(this.periodFormatted);
        parcel.writeString(this.period);
        parcel.writeInt(this.trial);
    }

    public static final class Creator implements Parcelable.Creator<ProductOffering> {
        @Override
        public final ProductOffering createFromParcel(Parcel parcel) {
            // Java evaluates arguments from left to right, so the three readString calls fill
            // price, periodFormatted and period in the order they were written.
            return new ProductOffering((Product) parcel.readParcelable(ProductOffering.class.getClassLoader()),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final ProductOffering[] newArray(int size) {
            return new ProductOffering[size];
        }
    }
}
