/*
 * The host activity's hook the receipt's pay button uses to open bank selection.
 */
package app.common.core.deliverybundle.checkout

interface DeliveryBundleCheckoutCallbacks {

    fun showBankSelection(promoCode: String?)
}
