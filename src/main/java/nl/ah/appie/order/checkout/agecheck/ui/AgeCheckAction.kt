/*
 * A sealed set of age check actions; AgeCheckConfirmed carries no data.
 */
package nl.ah.appie.order.checkout.agecheck.ui

sealed interface AgeCheckAction {
    data object AgeCheckConfirmed : AgeCheckAction
}
