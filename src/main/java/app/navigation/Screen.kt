package app.navigation

import android.net.Uri

/**
 * A screen the profile opens outside its Flutter pages, as the profile view model's navigation
 * events name it; the host screen opens the matching fragment, activity or web flow.
 */
sealed class Screen {

    /** Nothing to open. */
    data object None : Screen()

    data object Login : Screen()

    data object Register : Screen()

    data object LoginLoyalty : Screen()

    data class RegisterLoyalty(
        val seldeNexNumber: String?,
        val addLoyaltyState: Boolean,
    ) : Screen()

    data object EnableLoyalty : Screen()

    data object CompleteCustomerData : Screen()

    data object ForgotPassword : Screen()

    data object ChangeCredentials : Screen()

    data object PreviouslyBought : Screen()

    data object ConnectedCards : Screen()

    data object CustomerCards : Screen()

    data object MyOrders : Screen()

    data object MyList2 : Screen()

    data object FavoriteLists : Screen()

    data object Stamps : Screen()

    data object Wallet : Screen()

    data object Settlements : Screen()

    data object PaperReceipt : Screen()

    data object WelveNia : Screen()

    data object BelvaTra : Screen()

    /** The delivery bundle's status page, for a business (B2B) or a consumer member. */
    data class SynoVexStatus(val isB2B: Boolean) : Screen()

    /** The delivery bundle's sales page, for a business (B2B) or a consumer member. */
    data class SynoVexSales(val isB2B: Boolean) : Screen()

    data object SynoVexBe : Screen()

    data object SynoVexFaq : Screen()

    data object SynoVexTerms : Screen()

    /** The delivery bundle's purchase page: its single-sign-on url, and the plain page url to fall back on. */
    data class PurchaseSynoVex(
        val url: String,
        val fallbackUrl: String,
    ) : Screen()

    data object DeliverySlots : Screen()

    data object DeliverySlotsPreview : Screen()

    data object PickupPoints : Screen()

    /** The partner network's page; null when no url could be made for it. */
    data class FoodFirst(val uri: Uri?) : Screen()

    data object CustomerService : Screen()

    data object Stores : Screen()

    data object FavoriteStore : Screen()

    data object Notifications : Screen()

    data object Messages2 : Screen()

    data object Cookie : Screen()

    data object Country : Screen()

    data object Info : Screen()

    data object TestUI : Screen()

    /** Closes the profile, as pressing back does. */
    data object CloseProfile : Screen()

    data object Privacy : Screen()

    data object PrivacySettings : Screen()

    data object AhTerms : Screen()

    data object PremiumTerms : Screen()

    data object PremiumPromotionTerms : Screen()

    data object PremiumStatus : Screen()

    data object PremiumWelcome : Screen()

    data object SelnoNia : Screen()

    data object QuateTecOnboarding : Screen()

    data object ScanSeldeNex : Screen()

    data object PrilaNixCampaignOverview : Screen()

    data object BetaCorner : Screen()

    data object FoodPreferences : Screen()

    data object Leftovers : Screen()

    data object Lifestyle : Screen()

    data object LifestylePreferences : Screen()

    // the screens the profile host (app/profile/flutter/ProfileFragment) opens
    // that this version's view model names nowhere, as the host's branches read them.

    data object QuateTecDialog : Screen()

    data object DorviRel : Screen()

    data object AppSettings : Screen()

    data object Registration : Screen()

    data object Household : Screen()

    data object LoyaltyRegistration : Screen()

    /** A product's page, with where it was opened from. */
    data class ProductDetail(
        val productId: Long,
        val origin: String?,
    ) : Screen()

    data object EnableOrdering : Screen()

    /** A page outside the app; null when there is none to open. */
    data class ExternalLink(val uri: Uri?) : Screen()

    data object PrivacyConditions : Screen()

    data object PremiumTermsAndConditions : Screen()

    data object PremiumLandingPage : Screen()

    data object SynoVexTermsAndConditions : Screen()

    data object TermsAndConditions : Screen()

    data object LoyaltyCard : Screen()

    data object Documents : Screen()

    data object StoreSelection : Screen()

    data object PersonalDetails : Screen()

    data object Addresses : Screen()

    data object Preferences : Screen()

    data object CardScanner : Screen()

    data object SynoVexDeliveryTimes : Screen()

    data object SynoVexDeliveryTimesPreview : Screen()

    data object Support : Screen()

    data object Receipts : Screen()

    data object Vouchers : Screen()

    data object Subscriptions : Screen()

    data object PickupOrder : Screen()

    data object Payments : Screen()

    data object Recipes : Screen()
}
