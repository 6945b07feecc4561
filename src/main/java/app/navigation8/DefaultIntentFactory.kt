package app.navigation8

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import app.checkout7.Product2
import app.listing.ListItem
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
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
import app.web.WebPage
import java.time.LocalDate
import nl.ah.appie.app.splash.SplashActivity
import nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity
import nl.ah.appie.framework.ui.video.selnorix.SelnoRixVideoActivity
import nl.ah.appie.zalbebex.ui.article.media.video.youtube.video.YoutubeVideoPlayerActivity
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import nl.ah.appie.product.search.ElleDorActivity
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import app.talvirix.MyCardsFragmentKey

/**
 * The app's [IntentFactory]. Each intent names its screen's activity and carries the extras under
 * the keys that activity reads. Activities outside the build are named by class name (as the
 * launcher names the tab screen), so an intent starts them once they are declared; a screen that is
 * a tab destination, or that no caller names, opens on the tab screen, with the arguments as extras.
 */
public class DefaultIntentFactory(override val context: Context) : IntentFactory {

    override fun createListsIntent(showProductOrRecipe: Boolean): Intent =
        startActionIntent(START_ACTION_MY_LIST).putExtra("showProductOrRecipe", showProductOrRecipe)

    override fun createListsIntent(preferredCardTypes: List<String>?): Intent =
        Intent(context, BaseEvteTroWrapperActivity::class.java).putExtra("EvteTroFragmentFactory", MyCardsFragmentKey(preferredCardTypes))

    override fun createListIntent(popupText: String, items: String?, negativeButton: String?, listOf: List<*>): Intent =
        tabIntent().putExtra("popupText", popupText).putExtra("items", items).putExtra("negativeButton", negativeButton)

    override fun createReviewIntent(reviewData: String): Intent = tabIntent().putExtra("reviewData", reviewData)

    override fun createSetupLocationIntent(): Intent = tabIntent()

    override fun createActionIntent(id: Int, headline: String, items: ArrayList<*>): Intent =
        tabIntent().putExtra("id", id).putExtra("headline", headline)

    override fun createRecipeDestinationIntent(destination: Destination.RecipeDetail): Intent =
        recipeIntent(destination.recipeId).putExtra("openStepByStepScreen", destination.openStepByStepScreen)

    override fun createBasketIntent(): Intent = tabIntent()

    override fun createSearchIntent(item: ListItem?, count: Int?, args: SearchArgs): Intent =
        searchIntent(null).putExtra(EXTRA_SEARCH_ARGS, args).putExtra("item", item).putExtra("count", count)

    override fun createSearchIntent(query: String?): Intent = searchIntent(query)

    override fun createPdpIntent(productUrl: String?): Intent = ownViewIntent(Uri.parse(productUrl.orEmpty()))

    override fun createOrdersFilteredIntent(uriText: String, deeplinkUrl: String): Intent =
        ownViewIntent(Uri.parse(deeplinkUrl)).putExtra("uriText", uriText)

    override fun createAiDeepLinkIntent(productHeadline: String?, recipeHeadline: String, externalId: String): Intent =
        tabIntent().putExtra("productHeadline", productHeadline).putExtra("recipeHeadline", recipeHeadline)
            .putExtra("externalId", externalId)

    override fun createMyPurchasesIntent(): Intent = tabIntent()

    /** The app from its start: the launcher. */
    override fun createStartIntent(): Intent =
        Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    override fun createContactIntent(): Intent = startActionIntent(START_ACTION_MY_LIST)

    override fun createTimeIntent(timestamp: Long): Intent = tabIntent().putExtra("timestamp", timestamp)

    /** Customer service's complaint form. */
    override fun createOrdersIntent(): Intent = customerServiceIntent(openChat = false)

    override fun createMilesIntent(): Intent = tabIntent()

    /** The lifestyle check, advice or results screen (the lifestyle activity reads the outcome). */
    override fun createCheckoutWithInfo(checkoutInfo: CheckOutcome?): Intent =
        activityIntent(LIFESTYLE_ACTIVITY).putExtra(EXTRA_LIFESTYLE_ARGS, checkoutInfo)

    /** The two-step verification screen for this request (uuid) and code. */
    override fun createPairIntent(category: String, subcategory: String): Intent =
        activityIntent(MFA_ACTIVITY).putExtra("uuid", category).putExtra("code", subcategory)

    override fun createProfileIntent(): Intent = tabIntent()

    override fun createSearchAndFilterFlow(): Intent = searchIntent(null)

    override fun createTabBarRoute(): TaskStackBuilder = TaskStackBuilder.create(context).addNextIntent(tabIntent())

    override fun createHomeIntent(date: LocalDate?): Intent = tabIntent().putExtra("date", date?.toString())

    /** The video player (its url from the source). */
    override fun createVideoIntent(source: VideoSource, id: Long, args: SearchArgs?): Intent =
        Intent(context, SelnoRixVideoActivity::class.java)
            .putExtra("bbw-video-url", (source as? VideoSource.Default)?.directVideoUrl)
            .putExtra("id", id)
            .putExtra(EXTRA_SEARCH_ARGS, args)

    override fun createWebViewIntent(url: String): Intent = webIntent(url)

    override fun createYoutubePlayerIntent(videoId: String): Intent =
        Intent(context, YoutubeVideoPlayerActivity::class.java).putExtra("ARG_YOUTUBE_VIDEO_ID", videoId)

    /** The sign-in screen after a web flow; clearCurrentTask starts it in a new task of its own. */
    override fun getIntentWithFlag(clearCurrentTask: Boolean): Intent {
        val intent = activityIntent(LOGIN_ACTIVITY)
        if (clearCurrentTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return intent
    }

    override fun createChooser(intent: Intent?): Intent = Intent.createChooser(intent ?: Intent(), null)

    override fun createPrivacyIntent(): Intent = tabIntent()

    override fun createOrdersListIntent(): Intent = tabIntent()

    override fun createSearchResults(args: SearchArgs): Intent = searchIntent(args.searchTerm).putExtra(EXTRA_SEARCH_ARGS, args)

    override fun createNotificationsIntent(): Intent = tabIntent()

    /** The purchase stamps onboarding (its callers launch it for a result: RESULT_OK goes on to the stamps overview). */
    override fun createHelpIntent(): Intent =
        nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity.createIntent(context)

    override fun createChooserIntent(intent: Intent?): Intent = Intent.createChooser(intent ?: Intent(), null)

    override fun createReceiptsIntent(): Intent = tabIntent()

    /** The product page of a web shop item id (the ad click handler's search action). */
    override fun createTimestampIntent(timestamp: Long): Intent =
        ProductDetailsComposeActivity.ComposeIntentFactory.createIntent(context, timestamp, false)

    override fun createCommunityWebViewIntent(): Intent = tabIntent()

    override fun createCommunityRecipeIntent(recipeId: String): Intent =
        activityIntent(RECIPE_DETAIL_ACTIVITY).putExtra(EXTRA_RECIPE_ID, recipeId.toLongOrNull())

    /** A recipe ingredient's alternatives (the keys AlternativeIngredientViewModel reads). */
    override fun createRecipeIngredientIntent(index: Int, recipeId: String, ingredient: RecipeIngredientArg): Intent =
        activityIntent(ALTERNATIVE_INGREDIENT_ACTIVITY).putExtra("index", index).putExtra("extra_key_recipe_id", recipeId.toLongOrNull())
            .putExtra("extra_key_recipe_ingredient", ingredient)

    override fun createProductDestinationIntent(destination: Destination.ProductDetail): Intent =
        tabIntent().putExtra("webshopId", destination.productId)

    override fun createRecipeServingIntent(deeplinkNextServing: String?, deeplinkFutureServing: String?): Intent =
        tabIntent().putExtra("deeplinkNextServing", deeplinkNextServing).putExtra("deeplinkFutureServing", deeplinkFutureServing)

    override fun createRegisterIntent(): Intent = activityIntent(LOGIN_ACTIVITY)

    override fun createCheckoutIntent(): Intent = activityIntent(CHECKOUT_ACTIVITY)

    override fun createCategoryDestinationIntent(destination: Destination.TaxonomyProductList): Intent =
        tabIntent().putExtra("taxonomyProductListDeepLinkData", destination.taxonomyProductListDeepLinkData.toString())

    /** Customer service's product complaint. */
    override fun createCartIntent(): Intent = customerServiceIntent(openChat = false)

    override fun createPcardActivatorIntent(): Intent = tabIntent()

    /** The recipe builder: its graph starts at the page START_DESTINATION names, the builder page (on the args' recipe) or the scraper. */
    override fun createRecipeBuilderIntent(args: RecipeBuilderNavigationArgs): Intent =
        activityIntent(RECIPE_BUILDER_ACTIVITY).putExtra("args", args).putExtra("START_DESTINATION",
            if (args.openBuilder) recipebuilder.RecipeBuilderDestination.builderRoute(args.recipe) else recipebuilder.NoArgsKey.routeName)

    /** The step-by-step cooking of a recipe (the recipe detail's cook-mode button) at the chosen servings. */
    override fun createRecipesWithExtras(recipeId: String?, portions: RecipeServingSizeArgs): Intent =
        activityIntent(RECIPE_STEP_BY_STEP_ACTIVITY).putExtra(EXTRA_RECIPE_ID, recipeId?.toLongOrNull()).putExtra("recipeServingsSize", portions)

    /** The url as a link into the app; null when it has no scheme. */
    override fun createDeeplinkIntent(url: String): Intent? {
        val uri = Uri.parse(url)
        return if (uri.scheme == null) null else ownViewIntent(uri)
    }

    override fun createLoginIntent(): Intent = activityIntent(LOGIN_ACTIVITY)

    override fun createLoginIntent(returnUrl: String?): Intent =
        activityIntent(LOGIN_ACTIVITY).apply { if (returnUrl != null) putExtra("returnUrl", returnUrl) }

    override fun createOrderOnlineIntent(): Intent = activityIntent(CHECK_IN_ACTIVITY)

    override fun createUrlIntent(url: String): Intent = urlIntent(url)

    override fun createUrlIntent(url: String, type: String): Intent = urlIntent(url).putExtra(EXTRA_PUSH_TYPE, type)

    override fun createPairUrlIntent(url: String, type: String): Intent = urlIntent(url).putExtra(EXTRA_PUSH_TYPE, type)

    override fun createTripleIntent(orderId: String?, url: String, type: String): Intent =
        urlIntent(url).putExtra("orderId", orderId).putExtra(EXTRA_PUSH_TYPE, type)

    /** The url in a browser, outside the app. */
    override fun createBrowserIntent(url: String, targetUrl: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("targetUrl", targetUrl)

    override fun createPaymentMethodsIntent(): Intent = tabIntent()

    override fun createCheckoutWithArgs(args: CheckoutArgs): Intent = checkoutIntent(args)

    /** The one-time change of the delivery address (the check-in). */
    override fun createFavoritesIntent(): Intent = activityIntent(CHECK_IN_ACTIVITY).putExtra("one_time_change_address", true)

    override fun createRelatedProductsIntent(productIds: List<String>?): Intent =
        tabIntent().putStringArrayListExtra("productIds", productIds?.let { ArrayList(it) })

    override fun createWebPreferencesIntent(): Intent = tabIntent()

    override fun createCookbookIntent(): Intent = startActionIntent(START_ACTION_RECIPES)

    override fun createQrCodeScannerIntent(): Intent = activityIntent(BARCODE_ACTIVITY)

    override fun createSearchWithState(args: SearchArgs, state: BonusState, count: Int?, item: ListItem?): Intent =
        searchIntent(null).putExtra(EXTRA_SEARCH_ARGS, args).putExtra("state", state.name).putExtra("count", count)
            .putExtra("item", item)

    /** The barcode scanner. */
    override fun createLocationIntent(): Intent = activityIntent(BARCODE_ACTIVITY)

    override fun createQueryIntent(query: String?): Intent = searchIntent(query)

    /**
     * The theme page named by query (the ad click handler's theme page), shown as destination: a theme page is a flex
     * page (as the home's theme page links open it), so ZalbeBexActivity shows it (ThemePageActivity is another
     * version's screen, out of the build).
     */
    override fun createQueryIntent(query: String?, destination: app.models.Destination): Intent =
        activityIntent(ZALBEBEX_ACTIVITY).putExtra("zalbeBexArgs", query).putExtra(EXTRA_SEARCH_ORIGIN, destination)

    /** The content page of this name. */
    override fun createNameIntent(name: String): Intent = activityIntent(ZALBEBEX_ACTIVITY).putExtra("zalbeBexArgs", name)

    /** The recipe of this id. */
    override fun createIdIntent(id: Long): Intent = recipeIntent(id)

    /** A bubble collection's story pages, with the extras bubbles.BubblesViewModel reads. */
    override fun createIndexedIntent(id: Int, bubbleTitle: String, bubblesOrder: List<Int>): Intent =
        activityIntent(BUBBLES_ACTIVITY).putExtra("bubbleId", id).putExtra("bubbleTitle", bubbleTitle)
            .putExtra("bubbleOrder", bubblesOrder.toIntArray())

    override fun createFlaggedIntent(message: String?, flag: Boolean?): Intent =
        tabIntent().putExtra("message", message).putExtra("flag", flag)

    override fun createPageIntent(page: Int, pageSize: Int): Intent = tabIntent().putExtra("page", page).putExtra("pageSize", pageSize)

    override fun createWeekmenuIntent(): Intent = tabIntent()

    override fun createVoucherRedemptionIntent(): Intent = tabIntent()

    override fun createOrdersForRefundIntent(): Intent = tabIntent()

    /** An e-mail to write, with its subject, text and copy address. */
    override fun createHeaderIntent(subject: String, message: String, cc: String?, bcc: Map<String, String>?): Intent {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
        if (cc != null) {
            intent.putExtra(Intent.EXTRA_CC, arrayOf(cc))
        }
        if (bcc != null) {
            intent.putExtra(Intent.EXTRA_BCC, bcc.values.toTypedArray())
        }
        return intent
    }

    /** The gift card scanner (its result the scanned number under "bonus_card"), which the wallet's gift card onboarding starts. */
    override fun createAboutIntent(): Intent =
        Intent(context, nl.ah.appie.component.giftcard.presentation.GiftCardScanActivity::class.java)

    override fun createTimedIntent(weeks: Int): Intent = tabIntent().putExtra("weeks", weeks)

    /** The check-in for this kind of order. */
    override fun createFromSheet(sheet: OrderType): Intent = activityIntent(CHECK_IN_ACTIVITY).putExtra("order_type", sheet as java.io.Serializable)

    override fun createContributeIntent(): Intent = tabIntent()

    override fun createSettingsIntent(): Intent = tabIntent()

    override fun createOrderCheckoutIntent(orderId: String, args: CheckoutArgs): Intent =
        checkoutIntent(args).putExtra("orderId", orderId)

    /** The product's page. */
    override fun createProductIntent(product: Product2): Intent =
        ProductDetailsComposeActivity.ComposeIntentFactory.createIntent(context, product.webshopId, false)

    // the product's page (the Compose page activity), with its choose button in the
    // choose-product mode.
    override fun createMenuIntent(product: Product2, context: BonusState, quantity: Int?, searchArgs: SearchArgs?): Intent =
        ProductDetailsComposeActivity.ComposeIntentFactory.createIntent(this.context, product.webshopId, context == BonusState.CHOOSE_PRODUCT)

    // The points card's checks: passed, they hand this intent back, whose destination MilesNavigator opens.
    override fun createMilesDestinationIntent(destination: MilesDestination): Intent =
        Intent(context, nl.ah.appie.quatetec.preliminary.checks.QuateTecPreliminaryChecksActivity::class.java)
            .putExtra("quateTecDestination", destination.ordinal)

    override fun createPromotionsIntent(): Intent = tabIntent()

    /** The personal offers, through the app's own link (the tab shell's route). */
    override fun createOffersIntent(): Intent = ownViewIntent(Uri.parse("exampleapp://quatevel"))

    override fun createLinkIntent(url: String?): Intent = url?.let { ownViewIntent(Uri.parse(it)) } ?: tabIntent()

    override fun createHomeScreenIntent(): Intent = tabIntent()

    override fun createMainIntent(): Intent = customerServiceIntent(openChat = false)

    override fun createExternalIntent(): Intent = tabIntent()

    override fun createHomeIntent(): Intent = customerServiceIntent(openChat = true)

    /** The forgotten-password web flow. */
    override fun createReviewIntent(): Intent = activityIntent(LEGACY_WEB_ACTIVITY).putExtra("webFlowType", WebPage.FORGOT_PASSWORD.id)

    /** The store check-in. */
    override fun createShareIntent(): Intent = activityIntent(CHECK_IN_ACTIVITY)

    override fun createFromSource(args: CheckoutArgs): Intent = checkoutIntent(args)

    /** The self-scan camera. */
    override fun createCameraIntent(): Intent = activityIntent(BELBETOR_ACTIVITY)

    override fun createActivityScreenIntent(value: String): Intent = tabIntent().putExtra("value", value)

    /** The about screen's open-activity row: a screen no file names, so the tab screen. */
    override fun createIntent(): Intent = tabIntent()

    // the checkout's first step
    override fun createShoppableIntent(product: Product2, variationGroupId: Int?): Intent =
        ChooseAlternativeProductActivity.createIntent(context, product, consistentCtaVariationGroupId = variationGroupId)

    // a recipe's vague ingredient term, searched without ads (a vague term search)
    override fun createFromBanner(shoppable: ListItem): Intent =
        ElleDorActivity.ShoppableIntentFactory.createIntent(context, shoppable, app.models.Destination.RecipesDestination(showAds = false))

    override fun createChooseAlternativeIntent(
        smartSubstitutesSearchArgs: SearchArgs?,
        consistentCallToActionVariationGroupId: Int?,
        source: Product2,
    ): Intent = ChooseAlternativeProductActivity.createIntent(context, source, searchArgs = smartSubstitutesSearchArgs,
        consistentCtaVariationGroupId = consistentCallToActionVariationGroupId)

    override fun createDismissIntent(product: Product2): Intent =
        ProductDetailsComposeActivity.ComposeIntentFactory.createIntent(context, product.webshopId, false)

    /** The offer group of the product's bonus segment (BonusDetailFromListActivity reads bonus_group_identifier). */
    override fun createTypedIntent(product: Product2): Intent =
        activityIntent(BONUS_DETAIL_ACTIVITY).putExtra(
            "bonus_group_identifier",
            bonus6.AlvoVanIdentifier(product.bonusSegmentId.orEmpty(), product.bonusStartDate ?: LocalDate.now(), false, "")
        )

    private fun activityIntent(className: String): Intent = Intent().setClassName(context, className)

    /** The checkout with its arguments as the extras its view model (app.checkout.ui.CheckOutViewModel) reads. */
    private fun checkoutIntent(args: CheckoutArgs): Intent = activityIntent(CHECKOUT_ACTIVITY)
        .putExtra("ARG_IS_ORDER_OVERVIEW_DEEPLINK", args.isOrderOverviewDeeplink)
        .putExtra("ARG_DCT_ENROLLMENT_RESULT", args.dctEnrollmentResult as android.os.Parcelable?)

    /** The tab screen, brought to the front (the launcher's way to open it). */
    private fun tabIntent(): Intent =
        activityIntent(SplashActivity.TAB_ACTIVITY).setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    /** The tab screen with one of its start actions (the app shortcuts' extra, by ordinal). */
    private fun startActionIntent(action: Int): Intent = tabIntent().putExtra(EXTRA_START_INTENT_ACTION, action)

    /** A recipe of the shop's own by id (an ad's or a link's); the detail's view model loads it by its author. */
    private fun recipeIntent(recipeId: Long): Intent = activityIntent(RECIPE_DETAIL_ACTIVITY).putExtra(EXTRA_RECIPE_ID, recipeId)
        .putExtra("recipe_author", RecipeAuthorModel(OriginModel(RecipeAuthorType.OBLAVIK), null))

    private fun searchIntent(query: String?): Intent = activityIntent(SEARCH_ACTIVITY).putExtra("searchQuery", query)

    private fun customerServiceIntent(openChat: Boolean): Intent =
        activityIntent(CUSTOMER_SERVICE_ACTIVITY).putExtra("EXTRA_KEY_OPEN_CHAT", openChat)

    private fun webIntent(url: String): Intent = activityIntent(LEGACY_WEB_ACTIVITY).putExtra("url", url)

    /** A link into this app (its own activities take it). */
    private fun ownViewIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)

    /** An http(s) url in the browser; any other link into this app. */
    private fun urlIntent(url: String): Intent {
        val uri = Uri.parse(url)
        return httpViewIntent(uri) ?: ownViewIntent(uri)
    }

    private companion object {
        const val EXTRA_START_INTENT_ACTION = "startIntentAction"
        // StartIntentHelper.StartIntentAction's ordinals (MY_LIST, RECIPES)
        const val START_ACTION_MY_LIST = 2
        const val START_ACTION_RECIPES = 3
        const val EXTRA_RECIPE_ID = "recipeId"
        const val EXTRA_SEARCH_ARGS = "searchArgs"
        const val EXTRA_SEARCH_ORIGIN = "productSearchOrigin"
        const val EXTRA_CHECKOUT_ARGS = "checkoutArgs"
        const val EXTRA_PUSH_TYPE = "pushType"
        const val EXTRA_LIFESTYLE_ARGS = "LifestyleFlutterActivityFragmentArgs"

        const val SEARCH_ACTIVITY = "nl.ah.appie.product.search.SearchActivity"
        const val RECIPE_DETAIL_ACTIVITY = "nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity"
        const val ALTERNATIVE_INGREDIENT_ACTIVITY = "nl.ah.appie.cooking.feature.component.teltelio.alternatives.AlternativeIngredientActivity"
        const val RECIPE_STEP_BY_STEP_ACTIVITY = "nl.ah.appie.cooking.feature.recipe.stepbystep.RecipeStepByStepActivity"
        const val RECIPE_BUILDER_ACTIVITY = "nl.ah.appie.cooking.feature.recipe.builder.RecipeBuilderNavigationActivity"
        const val BUBBLES_ACTIVITY = "nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity"
        const val LOGIN_ACTIVITY = "nl.ah.appie.login.LoginActivity"
        const val MFA_ACTIVITY = "nl.ah.appie.mfa.MfaActivity"
        const val CHECK_IN_ACTIVITY = "nl.ah.appie.checkin.CheckInActivity"
        const val CHECKOUT_ACTIVITY = "nl.ah.appie.order.checkout.presentation.CheckOutActivity"
        const val CUSTOMER_SERVICE_ACTIVITY = "nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity"
        const val LEGACY_WEB_ACTIVITY = "nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity"
        const val LIFESTYLE_ACTIVITY = "nl.ah.appie.lifestyle.LifestyleFlutterActivity"
        const val MY_CARDS_ACTIVITY = "nl.ah.appie.mycards.overview.MyCardsActivity"
        const val BARCODE_ACTIVITY = "nl.ah.appie.barcode.scanner.BarcodeActivity"
        const val BELBETOR_ACTIVITY = "nl.ah.appie.app.belbetor.BelbetorActivity"
        const val THEME_PAGE_ACTIVITY = "nl.ah.appie.themepages.ui.ThemePageActivity"
        const val BONUS_DETAIL_ACTIVITY = "nl.ah.appie.app.bonus.BonusDetailFromListActivity"
        const val ZALBEBEX_ACTIVITY = "nl.ah.appie.zalbebex.presentation.ZalbeBexActivity"
    }
}
