/*
 * Routes an intent that opens the tab screen to one of the listener's methods and reports whether
 * a route took it. An action extra, read back as an index into StartIntentAction's entries, is
 * checked first. Without a valid one the intent's data address is used: web schemes go to the
 * in-app link route, known hosts go to their screens and other addresses go to an external intent.
 * The companion builds the shortcut intents that carry the action extra, and viewModel must be set
 * before processIntent runs.
 */
package app.shortcuts

import analytics8.RedirectResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.helpers.putEnumExtra
import app.search2.PreviouslyBoughtDeeplinkData
import app.search2.ProductDeepLinkData
import app.search2.TaxonomyProductListDeeplinkData
import app.subscription.models.SubscriptionType
import java.time.LocalDate
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.model.mylistsharing.MyListSharingModel
import nl.ah.appie.model.stampsdigital.GartaTecModel
import payment.PaymentOrigin

/**
 * Hands a start intent of the tab screen to its [viewModel]: the app shortcuts carry a
 * [StartIntentAction] under "startIntentAction" (stored as its ordinal), links their address.
 */
class StartIntentHelper(val redirectResolver: RedirectResolver) {

    /**
     * Must be assigned before processIntent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TabChangeListener

    /**
     * Returns false when the intent carries no start action that a route takes.
     */
    fun processIntent(intent: Intent): Boolean {
        // A missing extra reads as -1, and an out-of-range index also gives null, e.g. -1 or 4
        // with four entries, which sends the intent to its data address instead.
        val action = StartIntentAction.entries.getOrNull(intent.getIntExtra(EXTRA_START_INTENT_ACTION, -1))
        // The when is exhaustive over the four actions plus null, so a new enum entry needs a
        // branch here.
        return when (action) {
            StartIntentAction.BARCODE_SCANNER -> viewModel.openProductScanner(true)
            // openBonusNextWeek returns nothing, so this route always counts as taken; the
            // shortcut passes showNextWeek false.
            StartIntentAction.BONUS -> {
                viewModel.openBonusNextWeek(true, false)
                true
            }
            StartIntentAction.MY_LIST -> viewModel.openMyList(true)
            StartIntentAction.RECIPES -> viewModel.openRecipeFavorites()
            // No action and no data yields false; otherwise the address decides.
            null -> intent.data?.let(::openLink) ?: false
        }
    }

    /**
     * A link's address picks its route (`exampleapp://koopzegels`, `exampleapp://producten?taxonomyId=3`, the
     * CMS tiles', ads' and campaign links' hosts); a web link opens in the browser tab, and a link that no route
     * takes goes to the apps that open it. False when the route cannot open (no such tab, feature off).
     */
    private fun openLink(uri: Uri): Boolean {
        // A web link goes to the in-app link route as its full string and never reaches the host
        // table below.
        if (uri.scheme == "http" || uri.scheme == "https") {
            viewModel.openLink(uri.toString())
            return true
        }
        // The first path segment: an id (a recipe's, an order's) or a sub-page (bonus/volgende-week).
        val id = uri.pathSegments.firstOrNull()
        // Host matching is exact, and a null host or any unlisted host falls to the external
        // intent branch.
        return when (uri.host) {
            "bonus" -> {
                // Only a first segment of exactly volgende-week sets showNextWeek; no segment or
                // any other sets it false.
                viewModel.openBonusNextWeek(true, id == "volgende-week")
                true
            }
            "quatevel" -> {
                // The date is left null and skipTab false; this route always counts as taken.
                viewModel.openQuateVel(true, null, false)
                true
            }
            "mijn-ah-bonuskaart" -> viewModel.openSeldeNexQr(true)
            "koopzegels" -> viewModel.openStamps(true)
            "mijnlijst" -> viewModel.openMyList(true)
            "producten" -> uri.getQueryParameter("taxonomyId")?.toLongOrNull()
                ?.let { viewModel.openFenvoTiaInProductsTab(it, true) } ?: viewModel.openProductsTab(true)
            "eerdergekocht" -> viewModel.openPreviouslyBought(true)
            "recepten" -> if (id == null) viewModel.openRecipeFavorites() else viewModel.openRecipe(id.toLongOrNull(), true)
            "bestellingen" -> if (id == null) {
                // Without an id the order overview opens, and the route counts as taken.
                viewModel.openOrders(true)
                true
            } else {
                // A non-numeric segment passes a null id, e.g. bestellingen/abc gives
                // openOrderDetail(null, false), and the listener's result decides.
                viewModel.openOrderDetail(id.toLongOrNull(), false)
            }
            "instellingen" -> {
                // openSettings returns nothing, so this counts as taken.
                viewModel.openSettings()
                true
            }
            "thema" -> viewModel.openThemePage(id)
            "zoeken" -> uri.getQueryParameter("query")
                ?.let { viewModel.openSearchWithTerm(true, it, ProductDeepLinkData(emptyMap(), null, null, null, it)) } ?: false
            else -> {
                // Any address left over is handed to openExternalIntent and reported as handled,
                // whatever the listener does with it.
                viewModel.openExternalIntent(uri)
                true
            }
        }
    }

    /**
     * processIntent reads the extra back as an index into entries, so the order of these entries
     * must match what putEnumExtra writes.
     */
    enum class StartIntentAction {
        BARCODE_SCANNER,
        BONUS,
        MY_LIST,
        RECIPES,
    }

    /**
     * The routes of the tab screen; most return false when they cannot route, so the caller can
     * fall back to other handling.
     */
    interface TabChangeListener {
        fun openWithId(productId: Long?, shouldNotifyIntent: Boolean): Boolean

        fun openHome(shouldNotifyIntent: Boolean)

        fun openPremium(shouldNotifyIntent: Boolean): Boolean

        fun openWallet(shouldNotifyIntent: Boolean, shouldShowLogin: Boolean): Boolean

        fun openListItem(shouldNotifyIntent: Boolean): Boolean

        fun refreshMember(silent: Boolean)

        /**
         * The recepten host passes a null id when its segment is not numeric.
         */
        fun openRecipe(recipeId: Long?, shouldNotifyIntent: Boolean): Boolean

        fun openOffers()

        fun openSeldeNexQr(shouldNotifyIntent: Boolean): Boolean

        fun openCampaign(campaignId: String): Boolean

        fun openLifestyleProfile(shouldNotifyIntent: Boolean): Boolean

        fun openFeedback(shouldNotifyIntent: Boolean)

        fun openPaymentMethods()

        fun openProductScanner(shouldNotifyIntent: Boolean): Boolean

        fun openAddresses()

        fun openSharedMyList(shouldNotifyIntent: Boolean, model: MyListSharingModel?): Boolean

        fun openShoppingList(shouldNotifyIntent: Boolean): Boolean

        fun openOrderTab(tabIndex: Int, shouldNotifyIntent: Boolean)

        fun openSynoVexTrial(shouldNotifyIntent: Boolean)

        fun openAppInfo()

        fun openSettings()

        /**
         * Gets the first path segment of a thema link, or null when there is none.
         */
        fun openThemePage(siteTarget: String?): Boolean

        fun openNotifications(shouldNotifyIntent: Boolean)

        fun openMyList(shouldNotifyIntent: Boolean): Boolean

        fun openProductCategories(shouldNotifyIntent: Boolean): Boolean

        fun openLifestyleOverview(shouldNotifyIntent: Boolean): Boolean

        /**
         * Receives the full address string of any http or https link.
         */
        fun openLink(link: String)

        fun openHomeTab(shouldNotifyIntent: Boolean)

        /**
         * The zoeken host passes its query both as searchTerm and as the last argument of
         * ProductDeepLinkData; without a query the route is not taken.
         */
        fun openSearchWithTerm(shouldNotifyIntent: Boolean, searchTerm: String?, data: ProductDeepLinkData?): Boolean

        fun openInbox(shouldNotifyIntent: Boolean)

        fun addProductsToMyList(shouldNotifyIntent: Boolean, productsIdWithQuantity: HashMap<Long, Int>): Boolean

        fun openLifestyleChallenges(shouldNotifyIntent: Boolean): Boolean

        fun openDeliverySlot(date: LocalDate?)

        fun openLifestyleHome(shouldNotifyIntent: Boolean): Boolean

        fun openQuateVel(shouldNotifyIntent: Boolean, date: LocalDate?, skipTab: Boolean)

        fun openProductList(shouldNotifyIntent: Boolean, uri: Uri?): Boolean

        /**
         * showNextWeek is true here only for the volgende-week segment of a bonus link.
         */
        fun openBonusNextWeek(shouldNotifyIntent: Boolean, showNextWeek: Boolean)

        fun openArticle(articleId: String?, shouldNotifyIntent: Boolean): Boolean

        fun openPersonalisation(shouldNotifyIntent: Boolean)

        fun openStamps(shouldNotifyIntent: Boolean): Boolean

        fun openAccount()

        fun openStores()

        fun openVouchers(shouldNotifyIntent: Boolean)

        fun openHousehold()

        fun openTaxonomy(data: TaxonomyProductListDeeplinkData?): Boolean

        fun openSynoVex(shouldNotifyIntent: Boolean)

        fun openBonusFolder(folderId: String?, shouldNotifyIntent: Boolean): Boolean

        fun openCustomerService(shouldNotifyIntent: Boolean)

        fun openFenvoTia(laneId: Long?, shouldNotifyIntent: Boolean): Boolean

        fun openMyFavorites(): Boolean

        fun openProductSearch(shouldNotifyIntent: Boolean, data: ProductDeepLinkData?): Boolean

        fun openPaymentResult(paymentId: String?, origin: PaymentOrigin?, paymentDetails: Map<String, String>)

        fun openPreferences()

        fun openSynoVexOffer(shouldNotifyIntent: Boolean)

        fun openLogin(shouldNotifyIntent: Boolean)

        fun openSubscription(shouldNotifyIntent: Boolean, subscriptionType: SubscriptionType, source: String?, variant: String?, referrer: String?)

        /**
         * The fallback for addresses with no known host; its call always counts as handled.
         */
        fun openExternalIntent(uri: Uri)

        fun openPurchases(shouldNotifyIntent: Boolean)

        fun openPremiumPurchase(shouldNotifyIntent: Boolean, isTrial: Boolean): Boolean

        fun openQuateTec()

        fun openRecipeFavorites(): Boolean

        fun openReceipts(shouldNotifyIntent: Boolean)

        fun openMessageCenter(shouldNotifyIntent: Boolean)

        fun openOrderWithId(orderId: String?)

        fun openHelp(shouldNotifyIntent: Boolean)

        /**
         * Called for the producten host when taxonomyId parses as a Long; otherwise
         * openProductsTab decides the result.
         */
        fun openFenvoTiaInProductsTab(laneId: Long?, shouldNotifyIntent: Boolean): Boolean

        fun openGartaTec(shouldNotifyIntent: Boolean, model: GartaTecModel?): Boolean

        fun openOrders(shouldNotifyIntent: Boolean)

        /**
         * Called here with isAlreadyHandled false, and with a null id for a non-numeric segment.
         */
        fun openOrderDetail(orderId: Long?, isAlreadyHandled: Boolean): Boolean

        fun openPaymentStatus(paymentId: String?, paymentDetails: Map<String, String>)

        fun openProductsTab(shouldNotifyIntent: Boolean): Boolean

        fun openLoyaltyChallenge(shouldNotifyIntent: Boolean, challengeId: Int?)

        fun openPreviouslyBought(shouldNotifyIntent: Boolean): Boolean

        fun openFamily()

        fun openCoupons(shouldNotifyIntent: Boolean)

        fun openMfaVerification(deeplinkIntent: Intent, shouldNotifyIntent: Boolean): Boolean

        fun openScratchCampaign(campaignId: Long?, shouldNotifyIntent: Boolean): Boolean

        fun openSavings(shouldNotifyIntent: Boolean)

        fun openPreviouslyBoughtList(shouldNotifyIntent: Boolean, data: PreviouslyBoughtDeeplinkData?): Boolean
    }

    companion object {
        /**
         * Shared by createIntent and processIntent, so both sides read and write the same key.
         */
        private const val EXTRA_START_INTENT_ACTION = "startIntentAction"

        /**
         * Only MY_LIST and RECIPES have a factory here; both build the same intent apart from the
         * action.
         */
        fun createMyListIntent(context: Context): Intent = createIntent(context, StartIntentAction.MY_LIST)

        fun createRecipesIntent(context: Context): Intent = createIntent(context, StartIntentAction.RECIPES)

        private fun createIntent(context: Context, action: StartIntentAction): Intent {
            val intent = Intent(context, TabActivity::class.java)
            // Shortcut APIs reject an intent with no action, so one is set even though the target
            // component is explicit.
            intent.action = Intent.ACTION_VIEW
            // CLEAR_TOP removes the activities above an existing tab screen in the task before it
            // is shown.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // This write must stay in step with the read in processIntent, which expects an index
            // into StartIntentAction's entries.
            intent.putEnumExtra(EXTRA_START_INTENT_ACTION, action)
            return intent
        }
    }
}
