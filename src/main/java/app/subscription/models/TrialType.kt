/*
 * Ties each of the two trial types to its fixed code string.
 */
package app.subscription.models

enum class TrialType(val code: String) {
    PREMIUM_TRIAL("OMNITRIAL"),
    DELIVERY_BUNDLE_TRIAL("1MNTHTRIAL")
}
