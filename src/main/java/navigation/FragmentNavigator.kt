package navigation

import app.navigation8.NavigationTarget as CookingTabDestination
import airmilesnav.FendatiaDestination
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.checkout7.Product2
import app.image.ImageModel
import app.image.ImageModel as ContentImage
import app.models.Destination
import app.models.RecipeArgs
import app.models.RecipeAuthorArg as RecipeAuthor
import app.models.RecipeSearchArgs
import app.order2.OrderType
import app.search2.PreviouslyBoughtDeeplinkData
import app.search2.ProductDeepLinkData
import app.search2.TaxonomyProductListDeeplinkData
import bonus6.AlvoVanIdentifier
import bonus6.AlvoVanModel
import java.time.LocalDate
import navargs.CardArgs
import app.models.RecipeSource as FavoriteRecipesScreenSource
import navargs.ProductDetailMode
import navargs.SelectedIngredient
import nl.ah.appie.model.stampsdigital.GartaTecModel
import product.model.RichContentModel
import search.ProductDetailDeeplinkData
import storeselection.FavoriteStoreClosedCallback

/**
 * Creates the fragments of the app's navigation destinations (tabs.FragmentFactory); each creator returns
 * the destination's fragment with its arguments set.
 */
interface FragmentNavigator {

    fun taxonomyOverview(id: Long, title: String?): Fragment

    fun favoriteStoreClosed(fragment: Fragment, callback: FavoriteStoreClosedCallback?): Fragment

    fun scratchingCampaign(campaignId: Long): Fragment

    fun flowWithId(id: Int): Fragment

    fun synoVexSignup(): Fragment

    fun orderDetails(orderId: Int): Fragment

    fun uriPage(uri: Uri?): Fragment

    fun stampGifting(gartaTecModel: GartaTecModel): Fragment

    fun sponsoredProductDetail(product: Product2): Fragment

    fun cookingHome(cookingTabDestination: CookingTabDestination): Fragment

    fun advancedSettings(): Fragment

    fun previouslyBought(deeplinkData: PreviouslyBoughtDeeplinkData?): Fragment

    fun richContentSheet(model: RichContentModel): Fragment

    /** A sponsored lane's content as a sheet: the rich content sheet of its model. */
    fun sponsoredContentBottomSheet(model: RichContentModel.RichContentProductModel): DialogFragment =
        richContentSheet(model) as DialogFragment

    fun flutterHome(): Fragment

    fun alvoVan(alvoVanIdentifier: AlvoVanIdentifier, listName: String?): Fragment

    fun productSearch(query: String?, productSearchOrigin: Destination): Fragment

    fun recipeSearch(query: String?, filters: Map<String, List<String>>, ingredients: List<String>, recipeIds: List<Long>, priorityRecipeIds: List<Long>, hideSearchBar: Boolean, source: String?, sortOption: String): Fragment

    fun cookbook(): Fragment

    fun productBundle(productIds: List<Long>): Fragment

    fun scanner(): Fragment

    fun premiumPayment(planId: String?, paymentDetails: Map<String, String>): Fragment

    fun velsaRioCampaign(campaignId: Long): Fragment

    fun synoVexStatus(forceLegacy: Boolean): Fragment

    fun talmeVio(): Fragment

    fun brandSearch(query: String, deeplinkData: ProductDeepLinkData?): Fragment

    fun storeList(selectStore: Boolean): Fragment

    fun loyaltyCards(): Fragment

    fun subTaxonomyOverview(taxonomyTitle: String): Fragment

    fun giftCardForm(prefillCode: String): Fragment

    /** The gift card form as a sheet (its [giftCardForm]), the code field filled with [prefillCode]. */
    fun createGiftCardFragment(prefillCode: String): DialogFragment = giftCardForm(prefillCode) as DialogFragment

    fun createNplCardFragment(card: app.models.NplCardArg): Fragment

    fun createNplCardsOnboardingFragment(): Fragment

    fun rewards(fromDeeplink: Boolean): Fragment

    fun recipeSearchWithArgs(args: RecipeSearchArgs): Fragment

    fun profile(): Fragment

    fun favoriteRecipesSearch(fromCookbook: Boolean): Fragment

    fun myAhOverview(): Fragment

    fun deliveryAddresses(): Fragment

    fun richContent(index: Int, id: String): Fragment

    fun synoVexPayment(planId: String?, paymentDetails: Map<String, String>): Fragment

    fun recipeCollectionSearch(query: String?, filters: Map<String, List<String>>, sortBy: String, priorityRecipeIds: List<Long>, hideFilters: Boolean, title: String): Fragment

    fun receipts(): Fragment

    fun inspiration(): Fragment

    fun personalData(): Fragment

    fun recipeDetail(recipeId: Long, fromDeeplink: Boolean): Fragment

    fun premiumOverview(): Fragment

    fun paymentFaq(): Fragment

    /** The payment FAQ sheet, shown as a dialog. */
    fun createFaqFragment(): DialogFragment = paymentFaq() as DialogFragment

    fun flutterMembership(): Fragment

    fun productDetail(product: Product2, isEmbedded: Boolean, productDetailMode: ProductDetailMode, deepLinkData: ProductDetailDeeplinkData?): Fragment

    fun cardDetails(card: CardArgs): Fragment

    fun synoVexOverview(): Fragment

    fun privacySettings(): Fragment

    fun alvoVanPreview(groupModel: AlvoVanModel): Fragment

    fun synoVexSettings(showCancel: Boolean): Fragment

    fun coupons(): Fragment

    fun scanHistory(): Fragment

    fun orderType(type: OrderType): Fragment

    fun productDetailById(productId: Long, isBonus: Boolean): Fragment

    fun favoriteRecipes(itemId: Long, recipeAuthor: RecipeAuthor, favoriteRecipesScreenSource: FavoriteRecipesScreenSource): Fragment

    fun storeDetail(storeId: Int): Fragment

    fun shoppingList(): Fragment

    fun recipeDetails(recipe: RecipeArgs, analyticsListName: String?): Fragment

    fun notificationSettings(): Fragment

    fun help(): Fragment

    fun storeSearch(searchQuery: String?, selectStore: Boolean): Fragment

    fun premiumDetail(deeplinkAfterPayment: String?): Fragment

    fun offers(): Fragment

    fun relatedRecipes(itemId: Long, launchedFromPdp: Boolean): Fragment

    fun richContent(image: ContentImage, products: List<Product2>, text: String, title: String): Fragment

    /** The rich content page a rich content sheet shows, from its parts. */
    fun createRichContentFragment(image: ImageModel, products: List<Product2>, text: String, title: String): Fragment

    /** The rich content page a rich content sheet shows, by its id and index. */
    fun createRichContentFragmentById(id: String, index: Int): Fragment

    fun membership(): Fragment

    fun fendatiaOnboarding(): Fragment

    fun webView(url: String): Fragment

    fun mealPlanner(): Fragment

    fun alvoVanLane(alvoVan: AlvoVanModel, laneTitle: String): Fragment

    fun bonusProductDetail(product: Product2): Fragment

    /** The detail page of a bonus product, as a bonus group shows it. */
    fun buildProductDetailsFragment(product: Product2): Fragment = bonusProductDetail(product)

    fun createProductDetailFragment(product: Product2): Fragment = bonusProductDetail(product)

    fun orderStatus(orderId: Long): Fragment

    fun cardsOverview(): Fragment

    fun listDetail(listId: String): Fragment

    fun taxonomyProductList(deepLinkDataTaxonomy: TaxonomyProductListDeeplinkData): Fragment

    fun premiumSettings(showCancel: Boolean, showPause: Boolean): Fragment

    fun quateVel(quateVelStartDate: LocalDate): Fragment

    fun subscriptionFlow(subscriptionType: String, planCode: String?, couponCode: String?, source: String?): Fragment

    fun dateSelection(date: LocalDate?): Fragment

    fun languageSettings(): Fragment

    fun gartaTec(gartaTecModel: GartaTecModel): Fragment

    fun onboardingFlow(): Fragment

    fun stampsOverview(): Fragment

    fun orderHistory(): Fragment

    fun categories(): Fragment

    fun flutterSettings(): Fragment

    fun orderOverview(orderNumber: Long, lastUpdateTime: Long, addListToOrder: Boolean): Fragment

    fun ingredients(recipeId: Long, servingSize: Int?, selectedIngredients: List<SelectedIngredient>, boostedProductId: Long?, analyticsListName: String?): Fragment

    fun accountSettings(): Fragment

    fun flutterAccount(): Fragment

    fun scratchingCampaignDetails(campaignId: Long): Fragment

    fun fendatia(destination: FendatiaDestination): Fragment

    fun about(): Fragment

    fun zalbeBex(siteTarget: String): Fragment

    // creators the route screens call (SynoVexStatus, Fendatia, PushNotificationSettings, Ingredients)
    /** The subscription savings flow; with showSavingsPotential it opens on the savings calculation. */
    fun createSelnoNiaFragment(showSavingsPotential: Boolean): Fragment

    /** The profile details a route screen opens (its Details route). */
    fun createDetailsFragment(): Fragment

    /** The email and SMS notification settings. */
    fun getDefaultFragment(): Fragment

    /** The scan-and-cook flow. */
    fun createScanAndCookFragment(): Fragment

    // creators TaxonomyOverviewFragment, NavigationStackHandler and the address change screen call
    /** The product search, opened with a query from the given origin. */
    fun createProductSearchFragment(query: String?, destination: Destination): Fragment

    /** The leftovers screen: the product search from the leftovers origin. */
    fun createLeftoversFragment(): Fragment

    // the creators NavigationStackHandler calls that no creator above stands for
    /** The whole settings screen (advancedSettings shows its advanced part only). */
    fun createSettingsFragment(): Fragment

    /** The store list; withActiveCart keeps the held cart's store preselected. */
    fun createStoresFragment(withActiveCart: Boolean): Fragment

    /** The recipe page, on its step-by-step screen where asked. */
    fun createRecipeDetailFragment(recipeId: Long, openStepByStepScreen: Boolean): Fragment

    /** The recipe search with no query or filters. */
    fun createRecipeSearchFragment(): Fragment

    /** The delivery bundle's status; shouldTrackAnalytics sends its page view. */
    fun createSynoVexStatusFragment(shouldTrackAnalytics: Boolean): Fragment

    /** The delivery bundle's sales page, the business one where isB2B. */
    fun createSynoVexSalesFragment(isB2B: Boolean = false): Fragment

    /** The delivery bundle's payment details. */
    fun createSynoVexPaymentDetailFragment(): Fragment

    /** An inactive subscription with its payment (type is the subscription type's code). */
    fun createSubscriptionDetailFragment(subscriptionType: String, paymentReference: String?, purchasePrice: String?, bankAccount: String?): Fragment

    /** The delivery discounts of the bonus period that starts on the given date (the current one for null). */
    fun createPelneTroFragment(bonusPeriodStartDate: LocalDate?): Fragment

    /** One purchase stamps programme. */
    fun createStampDetailFragment(stampProgramId: Long): Fragment

    /** The purchase stamps overview. */
    fun createDorviRelFragment(): Fragment

    /** The member's favourite lists. */
    fun createFavoriteListsOverviewFragment(fromDeepLink: Boolean): Fragment

    /** The ingredient search of the cooking tab. */
    fun createIngredientSearchFragment(): Fragment

    /** The data consent dialog, shown over the activity rather than on a tab stack. */
    fun createDataConsentDialog(): DialogFragment

    /** The Flutter-hosted backstage screen. */
    fun createFlutterBackstageFragment(): Fragment

    /** The lifestyle hub. */
    fun createLifestyleHubFragment(): Fragment

    /** One loyalty challenge. */
    fun createLoyaltyChallengeFragment(challengeId: Int): Fragment

    /** The message center. */
    fun createMessageCenterFragment(): Fragment

    /** The premium promotion page. */
    fun createMyAhPromotionFragment(): Fragment

    /** The member's preferences. */
    fun createPreferencesFragment(): Fragment

    /** The paper receipt screen. */
    fun createPaperReceiptFragment(): Fragment

    /** The wallet (cards and passes). */
    fun createWalletFragment(): Fragment

    /** A detail screen by id. */
    fun createDetailScreenFragment(id: Long): Fragment

    /** A screen opened with one argument. */
    fun createArgumentScreenFragment(argument: String): Fragment

    /** The overview screen. */
    fun createOverviewScreenFragment(): Fragment

    /** The info screen. */
    fun createInfoScreenFragment(): Fragment

    /** The sheet that adds a product to the member's favourite lists; launchedFromPdp tells it the product page opened it. */
    fun createFavoriteGroupProductBottomSheet(productId: Long, launchedFromPdp: Boolean): DialogFragment

    /** The privacy (cookie) consent dialog, shown under the tag "PrivacyConsentDialogFragment". */
    fun createPrivacyConsentDialog(): DialogFragment

    /** The region (country) choice, shown under the tag "selectRegion". */
    fun createRegionSelectionDialog(): DialogFragment

    /** The cooking tab at [target] ([cookingHome]). */
    fun createTargetFragment(target: CookingTabDestination): Fragment = cookingHome(target)

    /** The bonus box from [startDate] ([quateVel]). */
    fun createBonusStartDateFragment(startDate: LocalDate): Fragment = quateVel(startDate)

    /** The delivery bundle's payment ([synoVexPayment]). */
    fun createPaymentFragment(planId: String?, paymentDetails: Map<String, String>): Fragment = synoVexPayment(planId, paymentDetails)

    /** The premium subscription's payment ([premiumPayment]). */
    fun createSubscriptionPaymentFragment(planId: String?, paymentDetails: Map<String, String>): Fragment = premiumPayment(planId, paymentDetails)

    /** A recipe's page ([recipeDetails]). */
    fun createRecipeDetailsFragment(recipe: RecipeArgs): Fragment = recipeDetails(recipe, null)

    /** The cooking tab's home ([inspiration]). */
    fun createHomeFragment(): Fragment = inspiration()

    /** A magazine at [url] ([uriPage]). */
    fun createMagazineFragment(url: String): Fragment = uriPage(Uri.parse(url))

    /** A taxonomy's overview ([taxonomyOverview]). */
    fun createGarteVikFragment(taxonomyId: Long, title: String?): Fragment = taxonomyOverview(taxonomyId, title)

    /** A product's page ([productDetail]). */
    fun createProductDetails2Fragment(product: Product2, deepLinkData: ProductDetailDeeplinkData?): Fragment =
        productDetail(product, false, ProductDetailMode.REGULAR, deepLinkData)

    /** The product's page for choosing an alternative ([productDetail]). */
    fun createAlternativeProductFragment(product: Product2): Fragment = productDetail(product, false, ProductDetailMode.CHOOSE_PRODUCT, null)

    /** The recipe search with [args] ([recipeSearchWithArgs]). */
    fun createRecipeSearchFragment(args: RecipeSearchArgs): Fragment = recipeSearchWithArgs(args)

    /** The favourite lists sheet of a recipe ([favoriteRecipes]). */
    fun createRecipeFavoritesFragment(recipeId: Long, recipeAuthor: RecipeAuthor, screenSource: FavoriteRecipesScreenSource): DialogFragment =
        favoriteRecipes(recipeId, recipeAuthor, screenSource) as DialogFragment

    /** A brand's products ([brandSearch]). */
    fun createBrandPageFragment(brand: String, deepLinkData: ProductDeepLinkData?): Fragment = brandSearch(brand, deepLinkData)
}
