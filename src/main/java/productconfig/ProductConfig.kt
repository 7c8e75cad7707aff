package productconfig

import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts

/** How the plans of a paywall are laid out. */
enum class Orientation {
    HORIZONTAL,
    VERTICAL,
}

/** The plan that is selected when the paywall opens. */
enum class SelectedProduct {
    FIRST,
    SECOND,
    THIRD,
}

interface OrientationProvider {
    val orientation: Orientation
}

interface TrialProductsProvider {
    val trialProducts: TrialProducts?
}

/** The product set's slot that the selection points at. */
internal fun Products.resolve(selectedProduct: SelectedProduct): ProductWithDiscount =
    when (selectedProduct) {
        SelectedProduct.FIRST -> first
        SelectedProduct.SECOND -> second
        SelectedProduct.THIRD -> third
    }
