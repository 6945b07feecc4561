package app.navigation8

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.checkout7.Product2
import app.listing.ListItem
import airmilesnav.FendatiaDestination as MilesDestination
import navargs.ProductDetailMode as BonusState
import app.models.CheckOutcome
import app.models.CheckoutArgs
import app.deeplink2.Destination
import app.models.RecipeBuilderNavigationArgs
import app.models.RecipeIngredientArg
import app.models.RecipeServingSizeArgs
import app.models.VideoSource
import app.order2.OrderType
import app.search2.SearchArgs
import java.time.LocalDate

/**
 * Builds the Intents used to move between screens; every method returns an Intent ready to start
 * except where the return type says otherwise.
 */
public interface IntentFactory {

    /** The context the intents are made for. */
    public val context: android.content.Context

    public fun createListsIntent(showProductOrRecipe: Boolean): Intent

    // the loyalty card screen, offering the card types with these codes first
    public fun createListsIntent(preferredCardTypes: List<String>?): Intent

    /**
     * Only popupText is required; the other arguments default to null or an empty list.
     */
    public fun createListIntent(
        popupText: String,
        items: String? = null,
        negativeButton: String? = null,
        listOf: List<*> = emptyList<Any>(),
    ): Intent

    public fun createReviewIntent(reviewData: String): Intent

    public fun createSetupLocationIntent(): Intent

    public fun createActionIntent(
        id: Int,
        headline: String,
        items: ArrayList<*>,
    ): Intent

    public fun createRecipeDestinationIntent(destination: Destination.RecipeDetail): Intent

    public fun createBasketIntent(): Intent

    /**
     * args is required even though item and count come first and default to null, so callers pass
     * it by name when leaving those out.
     */
    public fun createSearchIntent(
        item: ListItem? = null,
        count: Int? = null,
        args: SearchArgs,
    ): Intent

    // the one-argument form most of its callers use (FendatiaFragment, the login pages, ActionHandler's query = null)
    public fun createSearchIntent(query: String?): Intent

    public fun createPdpIntent(productUrl: String?): Intent

    public fun createOrdersFilteredIntent(uriText: String, deeplinkUrl: String): Intent

    public fun createAiDeepLinkIntent(
        productHeadline: String?,
        recipeHeadline: String,
        externalId: String,
    ): Intent

    public fun createMyPurchasesIntent(): Intent

    public fun createStartIntent(): Intent

    public fun createContactIntent(): Intent

    public fun createTimeIntent(timestamp: Long): Intent

    public fun createOrdersIntent(): Intent

    public fun createMilesIntent(): Intent

    public fun createCheckoutWithInfo(checkoutInfo: CheckOutcome?): Intent

    public fun createPairIntent(
        category: String,
        subcategory: String,
    ): Intent

    public fun createProfileIntent(): Intent

    public fun createSearchAndFilterFlow(): Intent

    /**
     * Unlike the other members, this returns a tab bar route (a task stack of intents) rather than an
     * Intent.
     */
    public fun createTabBarRoute(): TaskStackBuilder

    public fun createHomeIntent(date: LocalDate?): Intent

    public fun createVideoIntent(
        source: VideoSource,
        id: Long,
        args: SearchArgs?,
    ): Intent

    public fun createWebViewIntent(url: String): Intent

    /** The video player of [source]; [id] is the video's number, when it has one. */
    public fun createVideoPlayerIntent(id: String, source: VideoSource): Intent =
        createVideoIntent(source, id.toLongOrNull() ?: 0L, null)

    /** The terms and conditions page at [url], in the app's web view. */
    public fun createTermsAndConditionsIntent(url: String): Intent = createWebViewIntent(url)

    /** The YouTube player of a video id. */
    public fun createYoutubePlayerIntent(videoId: String): Intent

    /**
     * The screen to open after a web flow (the web activity passes clearCurrentTask = false, so the
     * current task stays).
     */
    public fun getIntentWithFlag(clearCurrentTask: Boolean): Intent

    public fun createChooser(intent: Intent?): Intent

    public fun createPrivacyIntent(): Intent

    public fun createOrdersListIntent(): Intent

    public fun createSearchResults(args: SearchArgs): Intent

    public fun createNotificationsIntent(): Intent

    public fun createHelpIntent(): Intent

    public fun createChooserIntent(intent: Intent?): Intent

    public fun createReceiptsIntent(): Intent

    public fun createTimestampIntent(timestamp: Long): Intent

    public fun createCommunityWebViewIntent(): Intent

    public fun createCommunityRecipeIntent(recipeId: String): Intent

    public fun createRecipeIngredientIntent(
        index: Int,
        recipeId: String,
        ingredient: RecipeIngredientArg,
    ): Intent

    public fun createProductDestinationIntent(destination: Destination.ProductDetail): Intent

    public fun createRecipeServingIntent(
        deeplinkNextServing: String?,
        deeplinkFutureServing: String?,
    ): Intent

    public fun createRegisterIntent(): Intent

    public fun createCheckoutIntent(): Intent

    public fun createCategoryDestinationIntent(destination: Destination.TaxonomyProductList): Intent

    public fun createCartIntent(): Intent

    public fun createPcardActivatorIntent(): Intent

    public fun createRecipeBuilderIntent(args: RecipeBuilderNavigationArgs): Intent

    public fun createRecipesWithExtras(
        recipeId: String?,
        portions: RecipeServingSizeArgs,
    ): Intent

    /**
     * The only factory method that may return null, so callers must handle a url that yields no
     * Intent.
     */
    public fun createDeeplinkIntent(url: String): Intent?

    public fun createLoginIntent(): Intent

    public fun createLoginIntent(context: Context): Intent = createLoginIntent()

    public fun createRegistrationIntent(context: Context): Intent = createRegisterIntent()

    /** The login, coming back to [returnUrl] afterwards when given. */
    public fun createLoginIntent(returnUrl: String?): Intent

    /** The choice between delivery and pickup that starts online ordering. */
    public fun createOrderOnlineIntent(): Intent

    public fun createUrlIntent(url: String): Intent

    /** A page at [url] ([createUrlIntent]). */
    public fun createPathIntent(url: String): Intent = createUrlIntent(url)

    /** An activity screen by its id ([createActivityScreenIntent]). */
    public fun createScreenIntent(screenId: String): Intent = createActivityScreenIntent(screenId)

    // the push notifications' form, with the message type
    public fun createUrlIntent(url: String, type: String): Intent

    public fun createPairUrlIntent(url: String, type: String): Intent

    /** The track-and-trace push's order (its id when the message has one), else its url. */
    public fun createTripleIntent(orderId: String?, url: String, type: String): Intent

    public fun createBrowserIntent(
        url: String,
        targetUrl: String,
    ): Intent

    public fun createPaymentMethodsIntent(): Intent

    public fun createCheckoutWithArgs(args: CheckoutArgs): Intent

    public fun createFavoritesIntent(): Intent

    public fun createRelatedProductsIntent(productIds: List<String>?): Intent

    public fun createWebPreferencesIntent(): Intent

    public fun createCookbookIntent(): Intent

    public fun createQrCodeScannerIntent(): Intent

    /** The in-store barcode scanner, titled with the product the user looks for. */
    public fun createVelvetiaScannerIntent(productTitle: String): Intent =
        Intent(context, nl.ah.appie.app.velvetia.scanner.VelvetiaScannerActivity::class.java).putExtra("product_title", productTitle)

    /**
     * state defaults to BonusState.REGULAR; count and item default to null.
     */
    public fun createSearchWithState(
        args: SearchArgs,
        state: BonusState = BonusState.REGULAR,
        count: Int? = null,
        item: ListItem? = null,
    ): Intent

    public fun createLocationIntent(): Intent

    public fun createQueryIntent(query: String?): Intent

    // the ad click handler's theme-page form (query and the destination it is shown as)
    public fun createQueryIntent(query: String?, destination: app.models.Destination): Intent

    // the ad click handler's product page (its payload) and recipe (its numeric id)
    public fun createNameIntent(name: String): Intent

    public fun createIdIntent(id: Long): Intent

    // the bubbles' story pages of a lane's collection (the cooking overview's
    // Destination.BubbleCollection), in the lane's order
    public fun createIndexedIntent(id: Int, bubbleTitle: String, bubblesOrder: List<Int>): Intent

    public fun createFlaggedIntent(
        message: String?,
        flag: Boolean?,
    ): Intent

    public fun createPageIntent(page: Int, pageSize: Int): Intent

    public fun createWeekmenuIntent(): Intent

    public fun createVoucherRedemptionIntent(): Intent

    public fun createOrdersForRefundIntent(): Intent

    /**
     * cc may be null and bcc is a nullable map keyed by String.
     */
    public fun createHeaderIntent(
        subject: String,
        message: String,
        cc: String?,
        bcc: Map<String, String>?,
    ): Intent

    public fun createAboutIntent(): Intent

    public fun createTimedIntent(weeks: Int): Intent

    public fun createFromSheet(sheet: OrderType): Intent

    public fun createContributeIntent(): Intent

    public fun createSettingsIntent(): Intent

    public fun createOrderCheckoutIntent(orderId: String, args: CheckoutArgs): Intent

    public fun createProductIntent(product: Product2): Intent

    /** the product's page in a mode (ChooseAlternativeProductActivity's details). */
    public fun createMenuIntent(product: Product2, context: navargs.ProductDetailMode, quantity: Int?, searchArgs: SearchArgs?): Intent

    public fun createMilesDestinationIntent(destination: MilesDestination): Intent

    public fun createPromotionsIntent(): Intent

    /** The member's personal offers. */
    public fun createOffersIntent(): Intent

    /** A link of the app's own, or the app's start screen without one. */
    public fun createLinkIntent(url: String?): Intent

    public fun createHomeScreenIntent(): Intent

    // what NavigationStackHandler's destinations start
    /** Customer service. */
    public fun createMainIntent(): Intent

    /** The login screen that a flow's login event opens, returning to returnUrl where one is given. */
    public fun createMainIntent(returnUrl: String?): Intent = createLoginIntent(returnUrl)

    /** The lifestyle check's results screen that a flow's results event opens. */
    public fun createCheckResultsIntent(route: app.routes.CRoute.Results): Intent =
        createCheckoutWithInfo(CheckOutcome.Results(route.isDeeplink, route.checkNavigationSuggestion, route.restartCheck))

    /** Customer service's chat (no date, unlike the home intent with one). */
    public fun createHomeIntent(): Intent

    /** The forgotten-password flow. */
    public fun createReviewIntent(): Intent

    /** The store check-in. */
    public fun createShareIntent(): Intent

    /** The checkout, with its arguments. */
    public fun createFromSource(args: CheckoutArgs): Intent

    /** The self-scan camera. */
    public fun createCameraIntent(): Intent

    /** An activity screen a deep link names by its value. */
    public fun createActivityScreenIntent(value: String): Intent

    // what the delivery-bundle sales screen's External route starts
    /** The screen outside the delivery-bundle flow that its External route opens. */
    public fun createExternalIntent(): Intent

    // the about screen's open-activity row; the screen it opens is not in the tree
    public fun createIntent(): Intent

    // what the checkout's first step (app.checkout2.CompleteOrderNavigationEffect) starts
    /** An unavailable product's alternatives; variationGroupId is the call-to-action experiment's group (or null). */
    public fun createShoppableIntent(product: Product2, variationGroupId: Int?): Intent

    /** A recommended product's page. */
    public fun createDismissIntent(product: Product2): Intent

    /** The offer group (bonus group) of a product that misses its bonus. */
    public fun createTypedIntent(product: Product2): Intent

    // what the ingredients sheet's vague term search starts (app.teltelio.ui.TelteLioNavigationEffect)
    /** The product search for a smart note's search term, whose pick comes back to the caller. */
    public fun createFromBanner(shoppable: ListItem): Intent

    // what a product list's swap button starts (garnorex.NavigationFragment, AlmeTiaFragment)
    /** The alternatives of [source], searched with [smartSubstitutesSearchArgs]. */
    public fun createChooseAlternativeIntent(
        smartSubstitutesSearchArgs: SearchArgs?,
        consistentCallToActionVariationGroupId: Int?,
        source: Product2,
    ): Intent

    /** Whether the handscanner's churn question is due after a trip; none is planned here. */
    public fun shouldShowChurn(): Boolean = false

    /** Whether the handscanner's pause screen is due after a trip; none is planned here. */
    public fun shouldShowPause(): Boolean = false
}
