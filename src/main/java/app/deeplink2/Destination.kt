/*
 * Models each screen that a deep link or start intent can resolve to as one closed set of types,
 * so routing code can branch over them exhaustively. Destinations that need input carry it as data
 * class properties, such as ids, flags, dates, payment details or a raw Intent. Screens that need
 * none are data objects, each with a single instance. Because the hierarchy is sealed, adding a
 * case here forces any when expression over Destination without an else branch to handle it.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import app.search2.PreviouslyBoughtDeeplinkData
import app.search2.ProductDeepLinkData
import app.search2.TaxonomyProductListDeeplinkData
import app.subscription.models.SubscriptionType
import java.time.LocalDate

sealed class Destination {
    /**
     * Equality and hashing compare stampProgramId, so two StampDetail values for the same program
     * are equal.
     */
    data class StampDetail(val stampProgramId: Long) : Destination()

    data object StoreSearch : Destination()

    data class ProductDetail(val productId: Long) : Destination()
    /**
     * Both fields take part in equality, so the same recipe with openStepByStepScreen true and
     * with it false gives two distinct destinations.
     */
    data class RecipeDetail(val recipeId: Long, val openStepByStepScreen: Boolean) : Destination()
    /**
     * deepLinkData is nullable but has no default, so every caller must pass it, even as null;
     * ProductSearch below defaults the same type to null.
     */
    data class ProductBrand(
        val brand: String,
        val deepLinkData: ProductDeepLinkData?
    ) : Destination()

    /**
     * With no argument this builds ProductSearch(null), which equals any other ProductSearch built
     * without data.
     */
    data class ProductSearch(val deepLinkData: ProductDeepLinkData? = null) : Destination()
    /**
     * Unlike Taxonomy further down, this case requires non-null taxonomy data.
     */
    data class TaxonomyProductList(
        val taxonomyProductListDeepLinkData: TaxonomyProductListDeeplinkData
    ) : Destination()

    data class SubTaxonomyOverview(val subTaxonomyName: String) : Destination()

    data class PreviouslyBought(val pboDeepLinkData: PreviouslyBoughtDeeplinkData? = null) :
        Destination()

    data class OrderDetails(val orderId: Long) : Destination()

    data class ZalveLia(val orderId: Int) : Destination()

    data class Mfa(val code: String, val uuid: String) : Destination()

    data class SynoVexSales(val isB2B: Boolean = false) : Destination()
    /**
     * paymentDetails is compared by its key-value pairs, so two instances with the same paymentId
     * and the same entries are equal whatever Map implementation each holds.
     */
    data class SynoVexPayment(val paymentId: String?, val paymentDetails: Map<String, String>) :
        Destination()

    data class SelnoNia(val showSavingsPotential: Boolean = false) : Destination()

    data class PremiumPayment(val paymentId: String?, val paymentDetails: Map<String, String>) :
        Destination()

    data class SubscriptionInactive(
        val subscriptionType: SubscriptionType,
        val paymentReference: String?,
        val subscriptionPurchasePrice: String?,
        val bankAccountAh: String?
    ) : Destination()

    data class LoyaltyChallenge(val challengeId: Int) : Destination()

    /**
     * Intent does not override equals, so equality here falls back to the identity of the wrapped
     * Intent: two destinations built from separate Intent objects with the same action and data
     * are not equal.
     */
    data class UnknownDeepLinkIntent(val intent: Intent) : Destination()
    /**
     * The default null start date lets callers build this with no arguments, and all such
     * instances are equal.
     */
    data class PelneTro(val bonusPeriodStartDate: LocalDate? = null) : Destination()
    data class QuateVel(val quateVelStartDate: LocalDate? = null) : Destination()
    data class QuateVelOnboarding(val quateVelStartDate: LocalDate? = null) : Destination()
    data class OblavikMagazine(val uri: Uri? = null) : Destination()

    data class BelvaTra(val campaignId: Long) : Destination()

    /**
     * onFinishIntent is only stored here; as with UnknownDeepLinkIntent, equality depends on which
     * Intent object is held.
     */
    data class AppOnboarding(val onFinishIntent: Intent) : Destination()

    data class WebView(val link: String) : Destination()

    /**
     * Each data object is a singleton whose toString is its bare name, such as Preferences, and
     * which equals only itself.
     */
    data object Preferences : Destination()
    data object ProfileEdit : Destination()
    data object BarcodeScanner : Destination()
    data object NotificationsSettings : Destination()
    data object FlutterBackstage : Destination()
    data object MessageCenter : Destination()
    data object Products : Destination()
    data object DorviRel : Destination()
    data object DorviRelOnboarding : Destination()
    data object AhToGo : Destination()
    data object CheckIn : Destination()
    data object MyAhPromotion : Destination()
    data object CheckOut : Destination()
    data object Belbetor : Destination()
    data object Leftovers : Destination()
    data object Login : Destination()
    data object ForgotPasswordFlow : Destination()
    data object LifestyleCheck : Destination()
    data object LifestyleResults : Destination()
    data object LifestyleAdvice : Destination()
    data object FavoriteListsOverview : Destination()
    data object Stores : Destination()
    data object OblavikWeekmenu : Destination()
    data object OblavikWeekmenuPreferences : Destination()
    data object DorviRelNotForB2bError : Destination()
    data object LifestyleHub : Destination()
    data object Profile : Destination()
    data object MyCards : Destination()
    data object MyRecipes : Destination()
    data object PremiumCalculation : Destination()
    data object Settings : Destination()
    data object PremiumStatus : Destination()
    data object PremiumPaymentDetail : Destination()
    data object Orders : Destination()
    data object PaperReceipt : Destination()
    data object SynoVexStatus : Destination()
    data object SynoVexPaymentDetail : Destination()
    data object Wallet : Destination()
    data object QuateTecDonation : Destination()
    data object DigitalReceipts : Destination()
    data object QuateTec : Destination()
    data object RecipeSearch : Destination()
    data object IngredientSearch : Destination()
    data object CustomerService : Destination()
    data object OneTimeChangeAddress : Destination()
    data object CustomerServiceWithProductComplaint : Destination()
    data object CustomerServiceWithComplaintForm : Destination()
    data object CustomerServiceChat : Destination()
    data object DataConsent : Destination()

    /**
     * The primary constructor is private, so outside code cannot pass formId to a constructor.
     */
    data class OblanorForm private constructor(
        val formId: String,
        val extras: Map<String, String>
    ) : Destination() {
        // The only public constructor fixes formId to t&t_push; for example, OblanorForm(mapOf("a"
        // to "b")) gets that formId and the given extras.
        constructor(extras: Map<String, String>) : this("t&t_push", extras)
    }

    data class ZalbeBex(val siteTarget: String) : Destination()

    // Deep-link pages of the start intents (TabViewModel) and the handler's screens.
    data class Campaign(val campaignId: String) : Destination()
    data class OrderTab(val tabIndex: Int) : Destination()
    data class SynoVexOffer(val hasTrial: Boolean) : Destination()
    /**
     * Both the term and the deep-link data are required here, whereas ProductSearch accepts null
     * data.
     */
    data class SearchWithTerm(val searchTerm: String, val deepLinkData: ProductDeepLinkData) : Destination()
    /**
     * A null date is allowed but, with no default, must be passed explicitly.
     */
    data class DeliverySlot(val date: LocalDate?) : Destination()
    data class ProductList(val uri: Uri?) : Destination()
    data class Article(val articleId: String) : Destination()
    data class Taxonomy(val data: TaxonomyProductListDeeplinkData?) : Destination()
    data class FenvoTia(val laneId: Long, val inProductsTab: Boolean) : Destination()
    /**
     * PaymentResult and PaymentStatus hold the same two fields as SynoVexPayment and
     * PremiumPayment, yet data class equality also checks the class, so instances of different
     * cases are never equal even with identical fields.
     */
    data class PaymentResult(val paymentId: String?, val paymentDetails: Map<String, String>) : Destination()
    data class PaymentStatus(val paymentId: String?, val paymentDetails: Map<String, String>) : Destination()
    /**
     * Only subscriptionType must be non-null; source, variant and referrer may each be null, and
     * all four take part in equality.
     */
    data class Subscription(
        val subscriptionType: SubscriptionType,
        val source: String?,
        val variant: String?,
        val referrer: String?
    ) : Destination()
    data class PremiumPurchase(val isTrial: Boolean) : Destination()
    data class ActivityScreen(val value: String) : Destination()
    data class DetailScreen(val id: Long) : Destination()
    data class ArgumentScreen(val argument: String) : Destination()
    /**
     * Like the earlier block of data objects, each case from here to the end has one instance and
     * carries no state.
     */
    data object Welcome : Destination()
    data object Offers : Destination()
    data object SeldeNexQr : Destination()
    data object LifestyleProfile : Destination()
    data object LifestyleOverview : Destination()
    data object LifestyleChallenges : Destination()
    data object Feedback : Destination()
    data object PaymentMethods : Destination()
    data object Addresses : Destination()
    data object ShoppingList : Destination()
    data object AppInfo : Destination()
    data object ProductCategories : Destination()
    data object Inbox : Destination()
    data object Personalisation : Destination()
    data object Vouchers : Destination()
    data object Household : Destination()
    data object MyFavorites : Destination()
    data object Help : Destination()
    data object Family : Destination()
    data object Coupons : Destination()
    data object Savings : Destination()
    data object Purchases : Destination()
    data object OverviewScreen : Destination()
    data object InfoScreen : Destination()
}
