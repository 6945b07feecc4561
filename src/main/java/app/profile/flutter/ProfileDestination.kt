/*
 * Models the profile screens as serializable values, each fixing a PageRoute plus a
 * string-to-string extras map. Parameterless screens are objects; parameterised ones are data
 * classes whose flags may also be encoded as strings in extras.
 */
package app.profile.flutter

import java.io.Serializable
import profile.channel.ProfileMethodChannel.PageRoute
import profile.channel.ProfileMethodChannel.PageRoute.*

sealed class ProfileDestination(
    val type: PageRoute,
    val extras: Map<String, String> = emptyMap(),
) : Serializable {

    // Lets a caller pair any route with arbitrary extras.
    class GenericDestination(
        _type: PageRoute,
        _extras: Map<String, String>,
    ) : ProfileDestination(_type, _extras)

    object OnboardingDestination : ProfileDestination(ONBOARDING)

    data object ProfileOverview : ProfileDestination(PROFILE_OVERVIEW)

    object ProfileEditDestination : ProfileDestination(PROFILE_EDIT)

    data object PersonalInformation : ProfileDestination(PERSONAL_INFORMATION)

    object PreferencesDestination : ProfileDestination(PREFERENCES)

    data object AppSettings : ProfileDestination(APP_SETTINGS)

    // Extras hold the flag as the string "true" or "false" under showLoginButton.
    data class SeldeNexOnboarding(val showLoginButton: Boolean) :
        ProfileDestination(SELDENEX, mapOf("showLoginButton" to showLoginButton.toString()))

    data class SelnoNia(
        val showSavingsPotential: Boolean = false,
    ) : ProfileDestination(
        PREMIUM_SALES,
        mapOf("shouldHighlightSavingsPotential" to showSavingsPotential.toString()),
    )

    // Route and extras both follow isB2B: SynoVexSales(true, true) gives B2B_DELIVERY_BUNDLE_SALES
    // with showOfferDismissedForever "true", while isB2B false gives B2C_DELIVERY_BUNDLE_SALES and
    // no extras.
    data class SynoVexSales(
        val showOfferDismissedForever: Boolean,
        val isB2B: Boolean,
    ) : ProfileDestination(
        if (isB2B) B2B_DELIVERY_BUNDLE_SALES else B2C_DELIVERY_BUNDLE_SALES,
        if (isB2B) {
            mapOf("showOfferDismissedForever" to showOfferDismissedForever.toString())
        } else {
            emptyMap()
        },
    )

    // Payment id and details are not copied into extras, so only code reading the subclass itself,
    // such as InitialRouteHandler, sees them.
    data class PremiumPayment(
        val paymentId: String?,
        val paymentDetails: Map<String, String>,
    ) : ProfileDestination(PREMIUM_PAYMENT)

    object PremiumTakeOverDestination : ProfileDestination(PREMIUM_TAKE_OVER)

    object PremiumCalculationDestination : ProfileDestination(PREMIUM_CALCULATION)

    data class SynoVexPayment(
        val paymentId: String?,
        val paymentDetails: Map<String, String>,
    ) : ProfileDestination(DELIVERY_BUNDLE_PAYMENT)

    object SynoVexPaymentDetailDestination :
        ProfileDestination(DELIVERY_BUNDLE_PAYMENT_DETAIL)
}
