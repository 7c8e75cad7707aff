/*
 * Parcelable product setups, one variant per Products kind, each with a default-selected product
 * and an explicit-period-duration flag. Construction throws IllegalArgumentException when
 * selectedProduct resolves to EmptyProduct, so every instance points at a real product. Discount
 * and Standard also carry an orientation and optional trial products of the matching kind.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import productconfig.Orientation
import productconfig.OrientationProvider
import productconfig.SelectedProduct
import productconfig.TrialProductsProvider
import productconfig.resolve

interface ProductsConfig : Parcelable {
    val products: Products
    val selectedProduct: SelectedProduct
    /**
     * Each variant reads this from a private constructor flag that defaults to true; as a
     * constructor property it still takes part in equals, copy and parcelling.
     */
    val isPeriodDurationExplicit: Boolean

    @Parcelize
    data class Discount(
        override val products: Products.Discount,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: TrialProducts.Discount? = null,
        override val selectedProduct: SelectedProduct = SelectedProduct.SECOND,
        private val periodDurationExplicit: Boolean = true,
    ) : ProductsConfig, OrientationProvider, TrialProductsProvider {
        override val isPeriodDurationExplicit: Boolean
            get() = periodDurationExplicit

        /**
         * The check sits in init, so copy() and recreation from a Parcel are validated too; with
         * the default SECOND selection, products must resolve SECOND to a non-empty product.
         */
        init {
            require(products.resolve(selectedProduct) !is EmptyProduct) {
                "selectedProduct should point to a valid product"
            }
        }
    }

    @Parcelize
    data class Standard(
        override val products: Products.Standard,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: TrialProducts.Standard? = null,
        override val selectedProduct: SelectedProduct = SelectedProduct.SECOND,
        private val periodDurationExplicit: Boolean = true,
    ) : ProductsConfig, OrientationProvider, TrialProductsProvider {
        override val isPeriodDurationExplicit: Boolean
            get() = periodDurationExplicit

        init {
            require(products.resolve(selectedProduct) !is EmptyProduct) {
                "selectedProduct should point to a valid product"
            }
        }
    }

    /**
     * Has no orientation or trial products, so it implements only ProductsConfig.
     */
    @Parcelize
    data class WinBack(
        override val products: Products.WinBack,
        override val selectedProduct: SelectedProduct = SelectedProduct.SECOND,
        private val periodDurationExplicit: Boolean = true,
    ) : ProductsConfig {
        override val isPeriodDurationExplicit: Boolean
            get() = periodDurationExplicit

        init {
            require(products.resolve(selectedProduct) !is EmptyProduct) {
                "selectedProduct should point to a valid product"
            }
        }
    }
}
