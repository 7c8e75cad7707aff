/*
 * Failure kinds that StatusUpdater.onError reports, including a canceled purchase flow.
 */
package inapppurchase

enum class PurchaseError {
    FailedToConnect,
    FailedToQuery,
    FailedToPurchase,
    PurchaseFlowCanceled,
}
