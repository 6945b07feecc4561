/*
 * Builds a new, unattached Fragment or DialogFragment for each navigation destination the
 * FragmentNavigator interface names, and packs the method's inputs into the fragment's arguments
 * Bundle under string keys. The receiving screen must read each value back with the same key and
 * type. The one piece of shared state is the injected isFeatureFlagEnabledUseCase. Several methods
 * invoke it on every call to choose between a native screen and an older or Flutter-hosted one, so
 * the same call can return different classes as flags change. A few methods delegate to others
 * here: recipeDetail and createRecipeDetailFragment end in recipeDetails,
 * createSynoVexStatusFragment in synoVexStatus, createLeftoversFragment in
 * createProductSearchFragment, and createRecipeSearchFragment in recipeSearchWithArgs.
 */
package tabs

import app.terms.AboutFragment
import account.PersonalDataFragment
import fendatia.FendatiaFragment
import fendatia.FendatiaOnboardingFragment
import airmilesnav.FendatiaDestination
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.checkout.viewmodel.FavoriteProductGroupsArgs
import app.checkout.viewmodel.FragmentViewModelDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import bonus6.AlvoVanIdentifier
import bonus6.AlvoVanModel
import app.draderex.QuateVelFragment
import alvovan.AlvoVanFragment
import app.bonus.screen.AlvoVanArgs
import nl.ah.appie.model.bonus.AlvoVanMode
import app.bonus4.TalmeVioFragment
import brandpage.BrandPageFragment
import calendar.DateSelectionFragment
import cards.CardDetailsFragment
import cards.CardsOverviewFragment
import app.screens.ProductDetailsFragment
import product.model.RichContentModel
import app.cookbook.CookbookFragment
import app.recipe.ui3.CookingHomeFragment
import coupons.CouponsFragment
import delivery.DeliveryAddressesFragment
import app.ui.fragment.SynoVexStatusFragment
import synovex.LegacySynoVexStatusFragment
import velsario.VelsaRioCampaignFragment
import checkout.orderoverview.faq.FaqDialogFragment
import checkout.orderoverview.faq.FaqSection
import app.cooking.favorites.LordaZaRecipesFragment
import app.featureflags.FeatureFlag
import app.rensatia.ZalbeBexFragment
import app.flow2.DeeplinkType as DeeplinkDestination
import app.flow2.FlowArgument
import app.flow2.putDeeplinkDestination
import app.flow2.putFlowArgument
import flowentry.FlowEntryFragment
import flutter.FlutterFragment
import flutter.FlutterRoute
import app.giftcard.inject.GiftCardFormFragment
import app.helpers.setParcelableArgument
import host.BaseHostFragment
import app.hilt2.IngredientsFragment
import language.LanguageSettingsFragment
import lists.ListDetailFragment
import app.talvirix.MyCardsFragmentKey
import app.injection.FlutterEngineBaseFragment
import mealplanner.MealPlannerFragment
import app.image.ImageModel as ContentImage
import membership.MembershipFragment
import app.home.myahlane.LegacyMyAhEntryPointsOverviewFragment
import myah.MyAhOverviewFragment
import navargs.CardArgs
import app.models.RecipeSource as FavoriteRecipesScreenSource
import navargs.ProductDetailMode
import navargs.ProductSearchOrigin
import app.models.RecipeArgs
import app.models.RecipeAuthorArg as RecipeAuthor
import app.models.RecipeSearchArgs
import app.search5.RecipeSearchType
import navargs.SelectedIngredient
import app.navigation8.NavigationTarget as CookingTabDestination
import navigation.FragmentNavigator
import nl.ah.appie.model.stampsdigital.GartaTecModel
import nl.ah.appie.feature.pdp.view.ProductDetailFragment
import nl.ah.appie.product.details.ui.view.ProductDetailsNavigation
import nl.ah.appie.store.ui.StoreDetailFragment
import app.profile.settings.ProfileSettingsFragment
import notifications.PushNotificationsSettingsFragment
import offers.OffersFragment
import onboarding.OnboardingFlowFragment
import orderflow.OrderOverviewFragment
import reopen.order.ReopenNotPossibleDialog
import orderhistory.OrderHistoryFragment
import orders.OrderDetailsFragment
import orderstatus.OrderStatusFragment
import app.order2.OrderType
import payment.PaymentRoute
import previouslybought.PreviouslyBoughtFragment
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.giftcard.ui.ProductBundleFragment
import productdetail.viewdata.ProductDetailArgs
import app.product.details2.resolveBadgeType as fromProduct
import app.elledor.ProductSearchFragment
import app.model.cardstyle.CardStyle as ProductVariant
import profile.presentation.ProfileFragment
import notificationsettings.PushNotificationSettingsFragment
import app.membership.WelveNiaOverviewFragment
import app.model.RecipeAuthorModel
import app.cooking.base.RecipeDetailsFragment
import model.convert.toApiAction as toRecipeAuthor
import app.hilt.fragment3.RecipeSearchFragment
import relatedrecipes.RelatedRecipesFragment
import rewards.RewardsFragment
import app.richcontent.RichContentFragment
import app.richcontent.ZalbeBexFragment as RichContentPageFragment
import app.image.ImageModel
import app.zalbebex.richcontent.RichContentArgs
import scanner.ScanHistoryFragment
import scanner.ScannerFragment
import scratching.ScratchCampaignFragment
import app.search2.PreviouslyBoughtDeeplinkData
import app.search2.ProductDeepLinkData
import search.ProductDetailDeeplinkData
import app.search2.SearchOrigin
import app.search2.TaxonomyProductListDeeplinkData
import searchresults.BaseSearchFragment
import app.settings.ui.SettingsFragment
import app.mylist.view.CustomerServiceFragment
import stampgifting.StampGiftingFragment
import stamps.StampsOverviewFragment
import gartatec.GartaTecFragment
import store.FavoriteStoreClosedDialog
import store.StoreListFragment
import storeselection.FavoriteStoreClosedCallback
import subscriptions.DeliveryBundleSubscriptionFragment
import subscriptions.PremiumSubscriptionFragment
import subscriptions.SubscriptionFlowFragment
import app.fragments.hilt.ComposeHostFragment
import app.fragments.hilt.TaxonomyOverviewFragment
import taxonomy.TaxonomyProductListFragment
import app.campaign2.IsFeatureFlagEnabledUseCase
import magazine.OblavikMagazineFragment
import feedback.webview.WebViewFragment
import java.io.Serializable
import java.time.LocalDate
import app.selnonia.SelnoNiaFragment
import notifications.EmailAndSmsNotificationsFragment
import app.dorsator.CookingFragment
import app.models.Destination as ProductSearchDestination

import androidx.fragment.app.DialogFragment
import app.compose.state.DataConsentFragment
import app.home.pelnetro.PelneTroFragment
import app.selnonia.SynoVexSalesFragment
import dorvirel.DorviRelFragment
import flutter.FlutterBackstageFragment
import lifestyle.LifestyleHubFragment
import lists.FavoriteListsOverviewFragment
import loyalty.LoyaltyChallengeFragment
import messagecenter.MessageCenterFragment
import myah.MyAhPromotionFragment
import preferences.PreferencesFragment
import app.receipt.PaperReceiptScreen
import screens.ArgumentScreenFragment
import screens.DetailScreenFragment
import screens.InfoScreenFragment
import screens.OverviewScreenFragment
import stamps.StampDetailFragment
import subscriptions.SubscriptionDetailFragment
import wallet.WalletFragment

/**
 * Creates the fragments for the app's navigation destinations, choosing between
 * variants based on feature flags where needed.
 */
class FragmentFactory(
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) : FragmentNavigator {

    /**
     * Stores the id and the nullable title under "id" and "title". bundleOf keeps a null title as
     * a key with a null value rather than leaving the key out. subTaxonomyOverview builds the same
     * ComposeHostFragment class with a different key set, so the two calls differ only in their
     * arguments.
     */
    override fun taxonomyOverview(id: Long, title: String?): ComposeHostFragment {
        val fragment = ComposeHostFragment()
        fragment.arguments = bundleOf("id" to id, "title" to title)
        return fragment
    }

    /**
     * setFragmentResultListener registers on the given fragment's parent FragmentManager, not on
     * the returned dialog. The callback runs only if the dialog sets a result under
     * "favoriteStoreClosedResult" through that same FragmentManager. Registering again with the
     * same key replaces the earlier listener, so each call rebinds the callback.
     */
    override fun favoriteStoreClosed(
        fragment: Fragment,
        callback: FavoriteStoreClosedCallback?
    ): FavoriteStoreClosedDialog {
        val dialog = FavoriteStoreClosedDialog()
        // The request key and result bundle are ignored. With a null callback the listener still
        // consumes the result, but nothing happens.
        fragment.setFragmentResultListener("favoriteStoreClosedResult") { _, _ ->
            callback?.onFavoriteStoreClosed()
        }
        return dialog
    }

    /**
     * Matches scratchingCampaignDetails exactly: both store the campaign id as a Long under
     * "digital_scratching_campaign_id_arg", so either entry point gives the screen identical
     * arguments.
     */
    override fun scratchingCampaign(campaignId: Long): ScratchCampaignFragment {
        val fragment = ScratchCampaignFragment()
        fragment.arguments = bundleOf("digital_scratching_campaign_id_arg" to campaignId)
        return fragment
    }

    /**
     * The Int id is wrapped in FlowArgument.ById and written through putFlowArgument, so the
     * reader must unwrap a FlowArgument rather than look up a plain Int key.
     */
    override fun flowWithId(id: Int): FlowEntryFragment {
        val fragment = FlowEntryFragment()
        val bundle = Bundle()
        bundle.putFlowArgument(FlowArgument.ById(id))
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Unlike synoVexPayment, synoVexOverview and synoVexSettings, this method does not check
     * SUBSCRIPTIONS_PAYMENT_V2. It always returns the native delivery bundle subscription screen
     * at its Signup destination.
     */
    override fun synoVexSignup(): DeliveryBundleSubscriptionFragment {
        return DeliveryBundleSubscriptionFragment.newInstance(DeliveryBundleSubscriptionFragment.Destination.Signup)
    }

    /**
     * orderId is an Int here, while orderStatus takes a Long. "ArgOrderId" therefore holds an Int
     * and must be read with the Int getter.
     */
    override fun orderDetails(orderId: Int): OrderDetailsFragment {
        val fragment = OrderDetailsFragment()
        fragment.arguments = bundleOf("ArgOrderId" to orderId)
        return fragment
    }

    /**
     * A link of the Cooking tab (a magazine deep link, the overview's links) opens the recipe magazine page, which
     * loads the link's address (its ARG_URL); a null uri gives it an empty address (its error state).
     */
    override fun uriPage(uri: Uri?): OblavikMagazineFragment {
        val fragment = OblavikMagazineFragment()
        // uri?.toString() gives null for a null uri, so "ARG_URL" is still present but holds null.
        // webView uses the same key with a non-null String.
        fragment.arguments = bundleOf("ARG_URL" to uri?.toString())
        return fragment
    }

    override fun stampGifting(gartaTecModel: GartaTecModel): StampGiftingFragment {
        val fragment = StampGiftingFragment()
        // bundleOf accepts the model only if it is Parcelable or Serializable and throws
        // IllegalArgumentException at run time otherwise. The same holds for every custom type
        // passed to bundleOf in this class. gartaTec stores the same model type under a different
        // key.
        fragment.arguments = bundleOf("arg_gifting_model" to gartaTecModel)
        return fragment
    }

    /**
     * Always builds the older ProductDetailFragment, whatever PRODUCT_DETAIL_COMPOSE says. The
     * mode is fixed to SPONSORED_CONTENT and isEmbedded to true, and the card style comes from
     * fromProduct with a null second argument.
     */
    override fun sponsoredProductDetail(product: Product2): Fragment {
        val args = ProductDetailArgs(
            cardStyle = ProductVariant.fromProduct(product, null),
            mode = ProductDetailMode.SPONSORED_CONTENT,
            isEmbedded = true,
            webshopId = product.webshopId
        )
        return ProductDetailFragment.newInstance(args)
    }

    override fun cookingHome(cookingTabDestination: CookingTabDestination): CookingHomeFragment {
        val fragment = CookingHomeFragment()
        val bundle = Bundle()
        // putParcelable is used directly, so CookingTabDestination must be Parcelable for this
        // line to compile. The screen reads it back under "COOKING_HOME_ARGS_EXTRA".
        bundle.putParcelable("COOKING_HOME_ARGS_EXTRA", cookingTabDestination)
        fragment.arguments = bundle
        return fragment
    }

    override fun advancedSettings(): SettingsFragment {
        val fragment = SettingsFragment()
        val bundle = Bundle()
        // createSettingsFragment builds the same SettingsFragment with no arguments, so the screen
        // sees the key only when it comes from here. privacySettings reuses this key name on a
        // different dialog.
        bundle.putBoolean("onlyShowAdvancedSettings", true)
        fragment.arguments = bundle
        return fragment
    }

    override fun previouslyBought(deeplinkData: PreviouslyBoughtDeeplinkData?): PreviouslyBoughtFragment {
        val fragment = PreviouslyBoughtFragment()
        // With null deeplinkData the fragment gets no arguments Bundle at all, so its arguments
        // stay null rather than empty.
        if (deeplinkData != null) {
            val bundle = Bundle()
            // The cast needs the runtime type of filters to implement Serializable. Otherwise it
            // throws ClassCastException before the fragment is returned.
            bundle.putSerializable("searchFilter", deeplinkData.filters as Serializable)
            val sortOption = deeplinkData.sortOption
            if (sortOption != null) {
                // The sort option is stored as its ordinal, so reordering that enum's constants
                // changes what stored values mean. For example, the third constant is written as
                // 2. When there is no sort option, the key is simply absent.
                bundle.putInt("searchSortOption", sortOption.ordinal)
            }
            fragment.arguments = bundle
        }
        return fragment
    }

    /**
     * The same RichContentArgs and key as the richContent overload: the rich content sheet (a bottom sheet)
     * shows the model's image, products, text and title.
     */
    override fun richContentSheet(model: RichContentModel): RichContentFragment {
        val fragment = RichContentFragment()
        // Only the image, products, text and title are copied into RichContentArgs, in that
        // positional order, so any other fields of the model do not reach the sheet.
        val args = RichContentArgs(model.image, model.products, model.text, model.title)
        fragment.arguments = bundleOf("rich_content_args" to args)
        return fragment
    }

    override fun flutterHome(): FlutterFragment {
        return FlutterFragment.newInstance(FlutterRoute.Home)
    }

    override fun alvoVan(alvoVanIdentifier: AlvoVanIdentifier, listName: String?): AlvoVanFragment {
        // listName is carried inside AlvoVanArgs next to the identifier. The mode argument is not
        // given here.
        val args = AlvoVanArgs(alvoVanIdentifier = alvoVanIdentifier, listName = listName)
        val fragment = AlvoVanFragment()
        // setParcelableArgument writes under "args_bonus_box_fragment". alvoVanPreview and
        // alvoVanLane use the same key, so all three produce arguments for one reader.
        fragment.setParcelableArgument("args_bonus_box_fragment", args)
        return fragment
    }

    override fun productSearch(query: String?, productSearchOrigin: ProductSearchDestination): Fragment {
        // Does the same as createProductSearchFragment. The parameter named productSearchOrigin is
        // a ProductSearchDestination (app.models.Destination), not the ProductSearchOrigin type
        // imported from navargs.
        return ProductSearchFragment.newInstance(query, productSearchOrigin)
    }

    override fun recipeSearch(
        query: String?,
        filters: Map<String, List<String>>,
        ingredients: List<String>,
        recipeIds: List<Long>,
        priorityRecipeIds: List<Long>,
        hideSearchBar: Boolean,
        source: String?,
        sortOption: String
    ): RecipeSearchFragment {
        // Each filter's value list is joined with ":", so "diet" to ["vegan", "vegetarian"]
        // becomes "diet" to "vegan:vegetarian". The Long ids are narrowed by toInt, which keeps
        // only the low 32 bits: 4294967297 becomes 1. The trailing null fills the factory's last
        // parameter.
        val args = RecipeSearchArgs.RecipeSearchArgsFactory.create(
            query, filters.mapValues { it.value.joinToString(":") }, ingredients, recipeIds.map(Long::toInt),
            priorityRecipeIds.map(Long::toInt), hideSearchBar, source, sortOption, null
        )
        val fragment = RecipeSearchFragment()
        val bundle = Bundle()
        // Same "recipeSearchArgs" key as recipeSearchWithArgs, favoriteRecipesSearch and
        // recipeCollectionSearch, so every recipe search entry point feeds one reader.
        bundle.putParcelable("recipeSearchArgs", args)
        fragment.arguments = bundle
        return fragment
    }

    override fun cookbook(): CookbookFragment = CookbookFragment()

    override fun productBundle(productIds: List<Long>): ProductBundleFragment {
        val fragment = ProductBundleFragment()
        val bundle = Bundle()
        // An empty id list gives an empty long array under "PRODUCT_BUNDLE_IDS", not a missing
        // key.
        bundle.putLongArray("PRODUCT_BUNDLE_IDS", productIds.toLongArray())
        fragment.arguments = bundle
        return fragment
    }

    override fun scanner(): ScannerFragment = ScannerFragment()

    override fun premiumPayment(planId: String?, paymentDetails: Map<String, String>): BaseHostFragment {
        // With SUBSCRIPTIONS_PAYMENT_V2 on, the plan id and payment details go to the native
        // premium screen's Payment destination. With it off, the same two values go to the Flutter
        // PremiumPayment route. Both branches return BaseHostFragment, which FlutterFragment and
        // PremiumSubscriptionFragment must both extend for this to compile.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.SUBSCRIPTIONS_PAYMENT_V2)) {
            val destination = PremiumSubscriptionFragment.Destination.Payment(planId, paymentDetails)
            PremiumSubscriptionFragment.newInstance(destination)
        } else {
            FlutterFragment.newInstance(FlutterRoute.PremiumPayment(planId, paymentDetails))
        }
    }

    override fun velsaRioCampaign(campaignId: Long): VelsaRioCampaignFragment {
        val fragment = VelsaRioCampaignFragment()
        // The campaign id is stored as a Long under a key of its own, distinct from the scratching
        // campaign key, so the two campaign screens cannot read each other's arguments.
        fragment.arguments = bundleOf("digital_savings_campaign_details_arg" to campaignId)
        return fragment
    }

    /**
     * The flag alone does not pick the new screen: forceLegacy = true always yields
     * LegacySynoVexStatusFragment, even with DELIVERY_BUNDLE_STATUS_V2 enabled.
     */
    override fun synoVexStatus(forceLegacy: Boolean): Fragment {
        // The flag is read before forceLegacy, on every call. createSynoVexStatusFragment always
        // passes false, so only the flag decides there.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.DELIVERY_BUNDLE_STATUS_V2) && !forceLegacy) {
            SynoVexStatusFragment()
        } else {
            LegacySynoVexStatusFragment()
        }
    }

    override fun talmeVio(): TalmeVioFragment = TalmeVioFragment()

    /**
     * With PRODUCT_BRAND_PAGE off, the query goes to a plain product search (the brand page's fallback origin)
     * and deeplinkData is ignored. With it on, query is ignored and only deeplinkData fills the
     * brand page arguments.
     */
    override fun brandSearch(query: String, deeplinkData: ProductDeepLinkData?): Fragment {
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.PRODUCT_BRAND_PAGE)) {
            val fragment = BrandPageFragment()
            // bundle stays null when deeplinkData is null, which leaves the brand page with no
            // arguments at all.
            val bundle: Bundle?
            if (deeplinkData != null) {
                bundle = Bundle()
                // The filter, sort option ordinal and key names follow previouslyBought, with the
                // same Serializable cast requirement and the same ordinal encoding.
                bundle.putSerializable("searchFilter", deeplinkData.filters as Serializable)
                val sortOption = deeplinkData.sortOption
                if (sortOption != null) {
                    bundle.putInt("searchSortOption", sortOption.ordinal)
                }
                bundle.putString("product_brand", deeplinkData.brand)
                // The origin is fixed to Deeplink because this branch writes arguments only when
                // deep link data exists.
                bundle.putSerializable("searchOrigin", SearchOrigin.Deeplink)
            } else {
                bundle = null
            }
            fragment.arguments = bundle
            fragment
        } else {
            // The search screen's origin is an app.models.Destination: the brand page's fallback.
            ProductSearchFragment.newInstance(query, ProductSearchDestination.FallbackBrandPageDestination.instance)
        }
    }

    override fun storeList(selectStore: Boolean): StoreListFragment {
        val fragment = StoreListFragment()
        // createStoresFragment builds the same StoreListFragment with only "with_active_cart", so
        // "select_store" is absent there. storeSearch writes "select_store" too.
        fragment.arguments = bundleOf("select_store" to selectStore)
        return fragment
    }

    /** the loyalty card flow (the member's cards), no card type preferred. */
    override fun loyaltyCards(): FlutterEngineBaseFragment = MyCardsFragmentKey(null).createFragment()

    override fun subTaxonomyOverview(taxonomyTitle: String): ComposeHostFragment {
        val fragment = ComposeHostFragment()
        // Marks the shared ComposeHostFragment as a sub taxonomy deep link with a title. Unlike
        // taxonomyOverview, no "id" key is written.
        fragment.arguments = bundleOf("sub_taxonomy_overview_deep_link" to true, "title" to taxonomyTitle)
        return fragment
    }

    override fun giftCardForm(prefillCode: String): GiftCardFormFragment {
        val fragment = GiftCardFormFragment()
        // The prefill code is stored unchanged under "ArgPrefillGiftCardCode"; no check is made
        // here.
        fragment.arguments = bundleOf("ArgPrefillGiftCardCode" to prefillCode)
        return fragment
    }

    /** A gift card of the wallet: giftcard.npl.NplCardFragment, its view model reading the card from "card". */
    override fun createNplCardFragment(card: app.models.NplCardArg): giftcard.npl.NplCardFragment =
        giftcard.npl.NplCardFragment().apply { arguments = bundleOf("card" to card) }

    /** The wallet's gift card onboarding: giftcard.npl.OnboardingCardsFragment. */
    override fun createNplCardsOnboardingFragment(): Fragment = giftcard.npl.OnboardingCardsFragment()

    override fun rewards(fromDeeplink: Boolean): RewardsFragment {
        val fragment = RewardsFragment()
        // The Boolean is always written, so the screen sees false, not a missing key, for
        // non-deeplink launches.
        fragment.arguments = bundleOf("FromDeeplink" to fromDeeplink)
        return fragment
    }

    /**
     * Takes ready-made RecipeSearchArgs and packs them exactly as the other recipe search builders
     * do. createRecipeSearchFragment calls it with RecipeSearchArgs() and its defaults.
     */
    override fun recipeSearchWithArgs(args: RecipeSearchArgs): RecipeSearchFragment {
        val fragment = RecipeSearchFragment()
        val bundle = Bundle()
        bundle.putParcelable("recipeSearchArgs", args)
        fragment.arguments = bundle
        return fragment
    }

    override fun profile(): Fragment {
        // NATIVE_PROFILE on gives the native ProfileFragment, and off gives the Flutter Profile
        // route. The declared type is Fragment because the two branches return unrelated classes.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.NATIVE_PROFILE)) {
            ProfileFragment()
        } else {
            FlutterFragment.newInstance(FlutterRoute.Profile)
        }
    }

    override fun favoriteRecipesSearch(fromCookbook: Boolean): RecipeSearchFragment {
        // Every other RecipeSearchArgs field keeps its default, so only the search type sets this
        // search apart from createRecipeSearchFragment.
        val args = RecipeSearchArgs(
            // The built args carry no cookbook flag: the favourites search type names it.
            recipeSearchType = RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH,
        )
        val fragment = RecipeSearchFragment()
        val bundle = Bundle()
        bundle.putParcelable("recipeSearchArgs", args)
        fragment.arguments = bundle
        return fragment
    }

    override fun myAhOverview(): Fragment {
        // MY_AH_OVERVIEW_REDESIGN picks the redesigned overview. Off falls back to the legacy
        // entry points overview.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.MY_AH_OVERVIEW_REDESIGN)) {
            MyAhOverviewFragment()
        } else {
            LegacyMyAhEntryPointsOverviewFragment()
        }
    }

    override fun deliveryAddresses(): DeliveryAddressesFragment = DeliveryAddressesFragment()

    /**
     * Passes an id and index for the screen to load, not content. The parameter order is (index,
     * id), the reverse of createRichContentFragmentById, which writes the same two keys to a
     * different fragment class.
     */
    override fun richContent(index: Int, id: String): RichContentFragment {
        val fragment = RichContentFragment()
        fragment.arguments = bundleOf("rich_content_id" to id, "rich_content_index" to index)
        return fragment
    }

    override fun synoVexPayment(planId: String?, paymentDetails: Map<String, String>): BaseHostFragment {
        // Same flag and pattern as premiumPayment, but for the delivery bundle: the native Payment
        // destination or the Flutter SynoVexPayment route, each with the plan id and details.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.SUBSCRIPTIONS_PAYMENT_V2)) {
            val destination = DeliveryBundleSubscriptionFragment.Destination.Payment(planId, paymentDetails)
            DeliveryBundleSubscriptionFragment.newInstance(destination)
        } else {
            FlutterFragment.newInstance(FlutterRoute.SynoVexPayment(planId, paymentDetails))
        }
    }

    override fun recipeCollectionSearch(
        query: String?,
        filters: Map<String, List<String>>,
        sortBy: String,
        priorityRecipeIds: List<Long>,
        hideFilters: Boolean,
        title: String
    ): RecipeSearchFragment {
        // Unlike recipeSearch, the filters stay as lists and are not joined. A null query becomes
        // an empty initial query. Priority ids are narrowed to Int with the same low-32-bit
        // truncation.
        val args = RecipeSearchArgs(
            initialQuery = query ?: "",
            initialFilters = filters,
            priorityRecipeIds = priorityRecipeIds.map(Long::toInt),
            sortBy = sortBy,
            // The built args carry no filter-visibility flag (hideFilters).
            recipeIds = emptyList(),
            topBarTitle = title
        )
        val fragment = RecipeSearchFragment()
        val bundle = Bundle()
        bundle.putParcelable("recipeSearchArgs", args)
        fragment.arguments = bundle
        return fragment
    }

    override fun receipts(): WelveNiaOverviewFragment = WelveNiaOverviewFragment()

    /** The recipe magazines (the cooking overview's magazine item): the tree's magazines overview screen. */
    override fun inspiration(): Fragment = oblavik.magazines.OblavikMagazinesFragment()

    override fun personalData(): PersonalDataFragment = PersonalDataFragment()

    override fun recipeDetail(recipeId: Long, fromDeeplink: Boolean): Fragment {
        // Every recipe opened this way gets the default author model, converted through
        // toRecipeAuthor. recipeDetails then packs it, with a null analytics list name.
        val author: RecipeAuthor = RecipeAuthorModel.RecipeAuthorFactory.getDefault.toRecipeAuthor()
        return recipeDetails(RecipeArgs(recipeId = recipeId, recipeAuthor = author, fromDeeplink = fromDeeplink), null)
    }

    override fun premiumOverview(): BaseHostFragment {
        // Flag on gives the native premium Overview destination, and off gives the Flutter
        // PremiumOverview route.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.SUBSCRIPTIONS_PAYMENT_V2)) {
            PremiumSubscriptionFragment.newInstance(PremiumSubscriptionFragment.Destination.Overview)
        } else {
            FlutterFragment.newInstance(FlutterRoute.PremiumOverview)
        }
    }

    override fun paymentFaq(): FaqDialogFragment {
        // help writes the same "paymentFaqSection" key with GENERAL_ROOT, so the section value is
        // the only difference between the two FAQ entry points.
        val section = FaqSection.DCT_ROOT
        val fragment = FaqDialogFragment()
        fragment.arguments = bundleOf("paymentFaqSection" to section)
        return fragment
    }

    override fun flutterMembership(): FlutterFragment {
        return FlutterFragment.newInstance(FlutterRoute.Membership)
    }

    override fun productDetail(
        product: Product2,
        isEmbedded: Boolean,
        productDetailMode: ProductDetailMode,
        deepLinkData: ProductDetailDeeplinkData?
    ): Fragment {
        // The compose screen receives only the webshop id and a choose-product flag. isEmbedded
        // and deepLinkData are used only by the older branch.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.PRODUCT_DETAIL_COMPOSE)) {
            val productId = product.webshopId
            // True only for CHOOSE_PRODUCT. Any other mode, SPONSORED_CONTENT for example, gives
            // false.
            val chooseProduct = productDetailMode == ProductDetailMode.CHOOSE_PRODUCT
            val fragment = ProductDetailsFragment()
            val args = ProductDetailsNavigation.Args(productId, chooseProduct)
            fragment.arguments = bundleOf("args_product_details" to args)
            fragment
        } else {
            // The older screen keeps every input: the card style is derived from the product, and
            // the mode, deep link data and embedding pass through as given.
            val args = ProductDetailArgs(
                cardStyle = ProductVariant.fromProduct(product, null),
                mode = productDetailMode,
                deepLinkData = deepLinkData,
                isEmbedded = isEmbedded,
                webshopId = product.webshopId
            )
            ProductDetailFragment.newInstance(args)
        }
    }

    override fun cardDetails(card: CardArgs): CardDetailsFragment {
        val fragment = CardDetailsFragment()
        // CardArgs is stored under "card", the same key createNplCardFragment uses for a different
        // argument type and fragment.
        fragment.arguments = bundleOf("card" to card)
        return fragment
    }

    override fun synoVexOverview(): BaseHostFragment {
        // Flag on gives the native delivery bundle Overview destination, and off gives the Flutter
        // SynoVexOverview route.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.SUBSCRIPTIONS_PAYMENT_V2)) {
            DeliveryBundleSubscriptionFragment.newInstance(DeliveryBundleSubscriptionFragment.Destination.Overview)
        } else {
            FlutterFragment.newInstance(FlutterRoute.SynoVexOverview)
        }
    }

    /**
     * The privacy settings are the consent dialog's advanced choices (personalised content, social media) alone: the
     * dialog the settings' cookies button opens whole, here without its first screen.
     */
    override fun privacySettings(): app.myorders.detail.PrivacyConsentDialogFragment {
        val fragment = app.myorders.detail.PrivacyConsentDialogFragment()
        // Uses the same "onlyShowAdvancedSettings" key as advancedSettings.
        // createPrivacyConsentDialog builds the same dialog class with no arguments.
        fragment.arguments = bundleOf("onlyShowAdvancedSettings" to true)
        return fragment
    }

    /**
     * Preview mode is set explicitly here; alvoVan and alvoVanLane leave the mode at the
     * AlvoVanArgs default.
     */
    override fun alvoVanPreview(groupModel: AlvoVanModel): AlvoVanFragment {
        // Unlike alvoVanLane, the identifier comes from the model's own toIdentifier rather than
        // being built field by field here.
        val args = AlvoVanArgs(alvoVanIdentifier = groupModel.toIdentifier(), mode = AlvoVanMode.Preview)
        val fragment = AlvoVanFragment()
        fragment.setParcelableArgument("args_bonus_box_fragment", args)
        return fragment
    }

    override fun synoVexSettings(showCancel: Boolean): BaseHostFragment {
        // showCancel reaches only the Flutter SynoVexSettings route. The native Settings
        // destination takes no parameter, so the value has no effect when the flag is on.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.SUBSCRIPTIONS_PAYMENT_V2)) {
            DeliveryBundleSubscriptionFragment.newInstance(DeliveryBundleSubscriptionFragment.Destination.Settings)
        } else {
            FlutterFragment.newInstance(FlutterRoute.SynoVexSettings(showCancel))
        }
    }

    override fun coupons(): CouponsFragment = CouponsFragment()

    override fun scanHistory(): ScanHistoryFragment = ScanHistoryFragment()

    override fun orderType(type: OrderType): ReopenNotPossibleDialog {
        val fragment = ReopenNotPossibleDialog()
        val bundle = Bundle()
        // OrderType is stored as a Parcelable under "args_order_type", so the type must be
        // Parcelable for putParcelable to compile.
        bundle.putParcelable("args_order_type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun productDetailById(productId: Long, isBonus: Boolean): Fragment {
        // On the compose path choose-product is always false and isBonus is not used. On the older
        // path the mode stays at the ProductDetailArgs default.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.PRODUCT_DETAIL_COMPOSE)) {
            val fragment = ProductDetailsFragment()
            val args = ProductDetailsNavigation.Args(productId, false)
            fragment.arguments = bundleOf("args_product_details" to args)
            fragment
        } else {
            // isBonus true gives the BONUS card style and false gives DEFAULT, with no product at
            // hand to derive a style from.
            val variant = if (isBonus) ProductVariant.BONUS else ProductVariant.DEFAULT
            val args = ProductDetailArgs(cardStyle = variant, webshopId = productId)
            ProductDetailFragment.newInstance(args)
        }
    }

    override fun favoriteRecipes(
        itemId: Long,
        recipeAuthor: RecipeAuthor,
        favoriteRecipesScreenSource: FavoriteRecipesScreenSource
    ): LordaZaRecipesFragment {
        val fragment = LordaZaRecipesFragment()
        // Three keys: the Long item id, the author and the source, which bundleOf accepts only if
        // they are Parcelable or Serializable.
        fragment.arguments = bundleOf(
            "item_id" to itemId,
            "recipe_author" to recipeAuthor,
            "favorite_source" to favoriteRecipesScreenSource
        )
        return fragment
    }

    override fun storeDetail(storeId: Int): StoreDetailFragment {
        val fragment = StoreDetailFragment()
        // storeId is an Int stored under "storeId", so the reader must use the Int getter.
        fragment.arguments = bundleOf("storeId" to storeId)
        return fragment
    }

    override fun shoppingList(): CustomerServiceFragment = CustomerServiceFragment.create()

    /**
     * recipeDetail and createRecipeDetailFragment both end here. A null analyticsListName is kept
     * as a key with a null value.
     */
    override fun recipeDetails(recipe: RecipeArgs, analyticsListName: String?): RecipeDetailsFragment {
        val fragment = RecipeDetailsFragment()
        fragment.arguments = bundleOf(
            "arg_recipe_model_v2" to recipe,
            "arg_analytics_list_name" to analyticsListName
        )
        return fragment
    }

    override fun notificationSettings(): Fragment {
        // The flag-on class is PushNotificationSettingsFragment, and the flag-off one is
        // PushNotificationsSettingsFragment, with an extra s. The names differ by one letter, so
        // take care when editing either branch.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.PUSH_NOTIFICATION_SETTINGS_REDESIGN)) {
            PushNotificationSettingsFragment()
        } else {
            PushNotificationsSettingsFragment()
        }
    }

    /**
     * The help pages: the FAQ at its general root (the section the FAQ's analytics call "Help": the base texts and
     * questions, with the payment help sections), embedded on the tab.
     */
    override fun help(): FaqDialogFragment {
        val fragment = FaqDialogFragment()
        fragment.arguments = bundleOf("paymentFaqSection" to FaqSection.GENERAL_ROOT)
        return fragment
    }

    // the store search screen (app.belbetor.ui.ComposeHostFragment over StoreSearchViewModel)
    override fun storeSearch(searchQuery: String?, selectStore: Boolean): Fragment {
        val fragment = app.belbetor.ui.ComposeHostFragment()
        val bundle = Bundle()
        // The query key is written only for a non-null query and is otherwise absent.
        // "select_store" is always written.
        if (searchQuery != null) {
            bundle.putString("arg_search_query", searchQuery)
        }
        bundle.putBoolean("select_store", selectStore)
        fragment.arguments = bundle
        return fragment
    }

    override fun premiumDetail(deeplinkAfterPayment: String?): FlutterFragment {
        val source = PaymentRoute.Source.PREMIUM_DETAIL
        // A non-null deeplink becomes a one-entry map under "deeplinkAfterPaymentExtraQueryParam",
        // and null gives an empty map. This method always uses Flutter, with no flag check.
        val queryParams = deeplinkAfterPayment?.let { mapOf("deeplinkAfterPaymentExtraQueryParam" to it) }
            ?: emptyMap()
        return FlutterFragment.newInstance(FlutterRoute.Payment(source, queryParams))
    }

    override fun offers(): OffersFragment = OffersFragment()

    override fun relatedRecipes(itemId: Long, launchedFromPdp: Boolean): RelatedRecipesFragment {
        val fragment = RelatedRecipesFragment()
        // Writes the item id and the launchedFromPdp Boolean. favoriteRecipes uses the same
        // "item_id" key.
        fragment.arguments = bundleOf("item_id" to itemId, "launchedFromPdp" to launchedFromPdp)
        return fragment
    }

    override fun richContent(
        image: ContentImage,
        products: List<Product2>,
        text: String,
        title: String
    ): RichContentFragment {
        val fragment = RichContentFragment()
        // Builds the same args as richContentSheet, but from four separate values instead of a
        // model.
        val args = RichContentArgs(image, products, text, title)
        fragment.arguments = bundleOf("rich_content_args" to args)
        return fragment
    }

    override fun createRichContentFragment(
        image: ImageModel,
        products: List<Product2>,
        text: String,
        title: String
    ): RichContentPageFragment {
        // Same arguments as the four-value richContent, but the fragment is
        // RichContentPageFragment, the imported alias for app.richcontent.ZalbeBexFragment, not
        // RichContentFragment.
        val fragment = RichContentPageFragment()
        fragment.arguments = bundleOf("rich_content_args" to RichContentArgs(image, products, text, title))
        return fragment
    }

    /**
     * The parameter order (id, index) is the reverse of richContent(index, id), though both write
     * the same two keys.
     */
    override fun createRichContentFragmentById(id: String, index: Int): RichContentPageFragment {
        val fragment = RichContentPageFragment()
        fragment.arguments = bundleOf("rich_content_id" to id, "rich_content_index" to index)
        return fragment
    }

    override fun membership(): MembershipFragment = MembershipFragment()

    override fun fendatiaOnboarding(): FendatiaOnboardingFragment = FendatiaOnboardingFragment()

    override fun webView(url: String): WebViewFragment {
        val fragment = WebViewFragment()
        // "ARG_URL" always holds a non-null String here, unlike uriPage, which may store null
        // under the same key.
        fragment.arguments = bundleOf("ARG_URL" to url)
        return fragment
    }

    override fun mealPlanner(): MealPlannerFragment = MealPlannerFragment()

    override fun alvoVanLane(alvoVan: AlvoVanModel, laneTitle: String): AlvoVanFragment {
        // Built positionally from the model's id and bonus period start date, with true as the
        // third argument and the lane title as the fourth. The mode is left at its default.
        val identifier = AlvoVanIdentifier(alvoVan.id, alvoVan.bonusPeriodStartDate, true, laneTitle)
        val args = AlvoVanArgs(alvoVanIdentifier = identifier)
        val fragment = AlvoVanFragment()
        fragment.setParcelableArgument("args_bonus_box_fragment", args)
        return fragment
    }

    override fun bonusProductDetail(product: Product2): Fragment {
        // Only ACTIVATED gives BONUS_BOX_ACTIVATED. Any other activation status value gives
        // BONUS_BOX_PREVIEW.
        val mode = if (product.activationStatus == ActivationStatus.ACTIVATED) {
            ProductDetailMode.BONUS_BOX_ACTIVATED
        } else {
            ProductDetailMode.BONUS_BOX_PREVIEW
        }
        // The card style is always BONUS. The fixed request key is the string a fragment result
        // listener must use to receive this screen's result.
        val args = ProductDetailArgs(
            cardStyle = ProductVariant.BONUS,
            mode = mode,
            webshopId = product.webshopId,
            bonusOfferActivationRequestKey = "BONUS_OFFER_ACTIVATED_REQUEST_KEY"
        )
        return ProductDetailFragment.newInstance(args)
    }

    override fun orderStatus(orderId: Long): OrderStatusFragment {
        val fragment = OrderStatusFragment()
        val bundle = Bundle()
        // orderId is a Long stored with putLong, unlike orderDetails, which stores an Int.
        bundle.putLong("orderId", orderId)
        fragment.arguments = bundle
        return fragment
    }

    override fun cardsOverview(): CardsOverviewFragment = CardsOverviewFragment()

    override fun listDetail(listId: String): ListDetailFragment {
        val fragment = ListDetailFragment()
        fragment.arguments = bundleOf("listId" to listId)
        return fragment
    }

    override fun taxonomyProductList(deepLinkDataTaxonomy: TaxonomyProductListDeeplinkData): TaxonomyProductListFragment {
        val fragment = TaxonomyProductListFragment()
        // isDeeplink is always true and showNix always false. A null sort option stores a null
        // entry under "searchSortOption", while previouslyBought and brandSearch leave the key
        // out. Readers of that key must handle both forms.
        fragment.arguments = bundleOf(
            "isDeeplink" to true,
            "searchFilter" to (deepLinkDataTaxonomy.filters as Serializable),
            "searchSortOption" to deepLinkDataTaxonomy.sortOption?.ordinal,
            "subTaxonomyName" to deepLinkDataTaxonomy.subTaxonomyName,
            "showNix" to false
        )
        return fragment
    }

    override fun premiumSettings(showCancel: Boolean, showPause: Boolean): BaseHostFragment {
        // showCancel and showPause reach only the Flutter PremiumSettings route. The native
        // Settings destination takes neither.
        return if (isFeatureFlagEnabledUseCase(FeatureFlag.SUBSCRIPTIONS_PAYMENT_V2)) {
            PremiumSubscriptionFragment.newInstance(PremiumSubscriptionFragment.Destination.Settings)
        } else {
            FlutterFragment.newInstance(FlutterRoute.PremiumSettings(showCancel, showPause))
        }
    }

    override fun quateVel(quateVelStartDate: LocalDate): QuateVelFragment {
        val fragment = QuateVelFragment()
        val bundle = Bundle()
        // LocalDate implements Serializable, so it is stored whole under "bonus_start_date".
        bundle.putSerializable("bonus_start_date", quateVelStartDate)
        fragment.arguments = bundle
        return fragment
    }

    override fun subscriptionFlow(
        subscriptionType: String,
        planCode: String?,
        couponCode: String?,
        source: String?
    ): SubscriptionFlowFragment {
        val fragment = SubscriptionFlowFragment()
        val bundle = Bundle()
        // FlowArgument.Subscription takes source, planCode, couponCode and subscriptionType, an
        // order unlike this method's parameters. Positional edits must follow the constructor, not
        // the signature.
        bundle.putFlowArgument(FlowArgument.Subscription(source, planCode, couponCode, subscriptionType))
        fragment.arguments = bundle
        return fragment
    }

    override fun dateSelection(date: LocalDate?): DateSelectionFragment {
        val fragment = DateSelectionFragment()
        val bundle = Bundle()
        // A null date is stored as a null Serializable. createPelneTroFragment uses the same
        // "START_DATE_KEY".
        bundle.putSerializable("START_DATE_KEY", date)
        fragment.arguments = bundle
        return fragment
    }

    override fun languageSettings(): LanguageSettingsFragment = LanguageSettingsFragment()

    override fun gartaTec(gartaTecModel: GartaTecModel): GartaTecFragment {
        val fragment = GartaTecFragment()
        // The same GartaTecModel type as stampGifting, under a different key, so one screen's
        // arguments do not fill the other's.
        fragment.arguments = bundleOf("arg_stamp_sharing_model" to gartaTecModel)
        return fragment
    }

    override fun onboardingFlow(): OnboardingFlowFragment {
        val fragment = OnboardingFlowFragment()
        val bundle = Bundle()
        // Writes FlowArgument.Default, so the onboarding reader always finds a flow argument.
        // flowWithId writes a ById argument instead.
        bundle.putFlowArgument(FlowArgument.Default)
        fragment.arguments = bundle
        return fragment
    }

    override fun stampsOverview(): StampsOverviewFragment = StampsOverviewFragment()

    override fun orderHistory(): OrderHistoryFragment = OrderHistoryFragment()

    override fun categories(): TaxonomyOverviewFragment = TaxonomyOverviewFragment()

    override fun flutterSettings(): FlutterFragment {
        return FlutterFragment.newInstance(FlutterRoute.Settings)
    }

    override fun orderOverview(
        orderNumber: Long,
        lastUpdateTime: Long,
        addListToOrder: Boolean
    ): OrderOverviewFragment {
        val fragment = OrderOverviewFragment()
        val bundle = Bundle()
        // All three values are always written. The two Longs and the Boolean have separate keys,
        // so their order here does not matter.
        bundle.putLong("arg_order_number", orderNumber)
        bundle.putLong("arg_order_last_update_time", lastUpdateTime)
        bundle.putBoolean("arg_add_list_to_order", addListToOrder)
        fragment.arguments = bundle
        return fragment
    }

    override fun ingredients(
        recipeId: Long,
        servingSize: Int?,
        selectedIngredients: List<SelectedIngredient>,
        boostedProductId: Long?,
        analyticsListName: String?
    ): teltelio.TelteLioFragment { // the recipe's ingredients sheet
        // mapNotNull drops ingredients without a product id. With three selected and one lacking
        // an id, the array holds two ids.
        val selectedIngredientsIds = selectedIngredients.mapNotNull { it.ingredient.productId }
        val fragment = teltelio.TelteLioFragment()
        val bundle = Bundle()
        bundle.putLong("recipe-id", recipeId)
        // The serving size and boosted product id keys are absent when null, so the reader can
        // tell a missing value from zero.
        if (servingSize != null) {
            bundle.putInt("serving-size", servingSize)
        }
        if (boostedProductId != null) {
            bundle.putLong("boosted_product_id", boostedProductId)
        }
        bundle.putLongArray("selected-ingredients", selectedIngredientsIds.toLongArray())
        // Always written, even when null, unlike the two optional keys above.
        bundle.putString("analytics_list_name", analyticsListName)
        fragment.arguments = bundle
        return fragment
    }

    override fun accountSettings(): ProfileSettingsFragment = ProfileSettingsFragment()

    override fun flutterAccount(): FlutterFragment {
        return FlutterFragment.newInstance(FlutterRoute.Account)
    }

    override fun scratchingCampaignDetails(campaignId: Long): ScratchCampaignFragment {
        val fragment = ScratchCampaignFragment()
        // Identical to scratchingCampaign: same fragment, key and value.
        fragment.arguments = bundleOf("digital_scratching_campaign_id_arg" to campaignId)
        return fragment
    }

    override fun fendatia(destination: FendatiaDestination): FendatiaFragment {
        val fragment = FendatiaFragment()
        // The when is the return value and has no else branch, so it must cover every
        // FendatiaDestination value. A new value will not compile until it is handled here.
        // OVERVIEW returns the fragment with no arguments.
        return when (destination) {
            FendatiaDestination.OVERVIEW -> fragment
            FendatiaDestination.DONATION -> {
                val bundle = Bundle()
                // Only DONATION gets arguments: the FENDATIA_DONATIONS deeplink destination,
                // written through putDeeplinkDestination.
                bundle.putDeeplinkDestination(DeeplinkDestination.FENDATIA_DONATIONS)
                fragment.arguments = bundle
                fragment
            }
        }
    }

    override fun about(): AboutFragment = AboutFragment()

    override fun zalbeBex(siteTarget: String): ZalbeBexFragment {
        val fragment = ZalbeBexFragment()
        // siteTarget is stored under "page_id" with no check.
        fragment.arguments = bundleOf("page_id" to siteTarget)
        return fragment
    }

    // creators the route screens call
    override fun createSelnoNiaFragment(showSavingsPotential: Boolean): SelnoNiaFragment {
        // true selects CalculateSavings, and false selects Sales. The fragment's own Factory
        // builds it from the destination.
        val destination = if (showSavingsPotential) SelnoNiaFragment.Destination.CalculateSavings else SelnoNiaFragment.Destination.Sales
        return SelnoNiaFragment.Factory.create(destination)
    }

    override fun createDetailsFragment(): PersonalDataFragment = PersonalDataFragment()

    /**
     * Returns the email and SMS notifications screen with no arguments.
     */
    override fun getDefaultFragment(): EmailAndSmsNotificationsFragment = EmailAndSmsNotificationsFragment()

    override fun createScanAndCookFragment(): CookingFragment = CookingFragment()

    // creators TaxonomyOverviewFragment and NavigationStackHandler call
    override fun createProductSearchFragment(query: String?, destination: ProductSearchDestination): Fragment {
        return ProductSearchFragment.newInstance(query, destination)
    }

    /**
     * Delegates with a null query and a new LeftoversDestination on each call. The fallback brand
     * destination in brandSearch is a shared instance instead.
     */
    override fun createLeftoversFragment(): Fragment =
        createProductSearchFragment(null, ProductSearchDestination.LeftoversDestination())

    // creators NavigationStackHandler calls
    override fun createSettingsFragment(): SettingsFragment = SettingsFragment()

    override fun createStoresFragment(withActiveCart: Boolean): StoreListFragment {
        val fragment = StoreListFragment()
        // Writes only "with_active_cart". "select_store" from storeList is absent here.
        fragment.arguments = bundleOf("with_active_cart" to withActiveCart)
        return fragment
    }

    override fun createRecipeDetailFragment(recipeId: Long, openStepByStepScreen: Boolean): RecipeDetailsFragment {
        // Like recipeDetail, this uses the default author and a null analytics list name. It sets
        // openStepByStepScreen instead of fromDeeplink and keeps the narrower
        // RecipeDetailsFragment return type.
        val author: RecipeAuthor = RecipeAuthorModel.RecipeAuthorFactory.getDefault.toRecipeAuthor()
        return recipeDetails(RecipeArgs(recipeId = recipeId, recipeAuthor = author, openStepByStepScreen = openStepByStepScreen), null)
    }

    /**
     * Default RecipeSearchArgs packed under the shared "recipeSearchArgs" key.
     */
    override fun createRecipeSearchFragment(): RecipeSearchFragment = recipeSearchWithArgs(RecipeSearchArgs())

    /** The status screen tracks its own page view; the flag is not handed on (neither version reads one). */
    override fun createSynoVexStatusFragment(shouldTrackAnalytics: Boolean): Fragment = synoVexStatus(false)

    /**
     * Always returns the Sales destination. createSynoVexPaymentDetailFragment builds the same
     * fragment class at Payment.
     */
    override fun createSynoVexSalesFragment(isB2B: Boolean): Fragment =
        SynoVexSalesFragment.newInstance(SynoVexSalesFragment.Destination.Sales)

    override fun createSynoVexPaymentDetailFragment(): Fragment =
        SynoVexSalesFragment.newInstance(SynoVexSalesFragment.Destination.Payment)

    override fun createSubscriptionDetailFragment(
        subscriptionType: String,
        paymentReference: String?,
        purchasePrice: String?,
        bankAccount: String?
    ): SubscriptionDetailFragment {
        // FlowArgument.SubscriptionInactive takes bankAccount, paymentReference, purchasePrice and
        // subscriptionType, in an order unlike this method's parameters.
        val fragment = SubscriptionDetailFragment()
        // the inactive subscription flow takes them as its flow argument.
        fragment.arguments = Bundle().apply {
            putFlowArgument(FlowArgument.SubscriptionInactive(bankAccount, paymentReference, purchasePrice, subscriptionType))
        }
        return fragment
    }

    /** The screen shows the delivery discounts of the bonus period starting on [bonusPeriodStartDate] (its view model reads START_DATE_KEY). */
    override fun createPelneTroFragment(bonusPeriodStartDate: LocalDate?): PelneTroFragment =
        PelneTroFragment().apply { arguments = bundleOf("START_DATE_KEY" to bonusPeriodStartDate) }

    override fun createStampDetailFragment(stampProgramId: Long): StampDetailFragment {
        val fragment = StampDetailFragment()
        // stamp_program_id holds a Long.
        fragment.arguments = bundleOf("stamp_program_id" to stampProgramId)
        return fragment
    }

    override fun createDorviRelFragment(): DorviRelFragment = DorviRelFragment()

    override fun createFavoriteListsOverviewFragment(fromDeepLink: Boolean): FavoriteListsOverviewFragment {
        val fragment = FavoriteListsOverviewFragment()
        // Always written, so a false value is stored rather than left out.
        fragment.arguments = bundleOf("from_deep_link" to fromDeepLink)
        return fragment
    }

    // the ingredient search's content stands in app.hilt2 (IngredientsFragment over
    // IngredientsViewModel, IngredientSearchAction); the empty stand-in app.ingredientsearch.IngredientSearchFragment is no screen.
    override fun createIngredientSearchFragment(): IngredientsFragment = IngredientsFragment()

    /**
     * The three dialog creators return the DialogFragment type with no arguments.
     */
    override fun createDataConsentDialog(): DialogFragment = DataConsentFragment()

    /**
     * privacySettings builds this class with "onlyShowAdvancedSettings"; here it has no arguments.
     */
    override fun createPrivacyConsentDialog(): DialogFragment = app.myorders.detail.PrivacyConsentDialogFragment()

    override fun createRegionSelectionDialog(): DialogFragment = app.hilt.RegionSelectionDialog()

    override fun createFlutterBackstageFragment(): FlutterBackstageFragment = FlutterBackstageFragment()

    override fun createLifestyleHubFragment(): LifestyleHubFragment = LifestyleHubFragment()

    override fun createLoyaltyChallengeFragment(challengeId: Int): LoyaltyChallengeFragment {
        val fragment = LoyaltyChallengeFragment()
        // challenge_id holds an Int.
        fragment.arguments = bundleOf("challenge_id" to challengeId)
        return fragment
    }

    override fun createMessageCenterFragment(): MessageCenterFragment = MessageCenterFragment()

    override fun createMyAhPromotionFragment(): MyAhPromotionFragment = MyAhPromotionFragment()

    override fun createPreferencesFragment(): PreferencesFragment = PreferencesFragment()

    override fun createPaperReceiptFragment(): PaperReceiptScreen = PaperReceiptScreen()

    override fun createWalletFragment(): WalletFragment = WalletFragment()

    override fun createDetailScreenFragment(id: Long): DetailScreenFragment {
        val fragment = DetailScreenFragment()
        // "id" holds a Long here, the same key name taxonomyOverview uses on another fragment.
        fragment.arguments = bundleOf("id" to id)
        return fragment
    }

    override fun createArgumentScreenFragment(argument: String): ArgumentScreenFragment {
        val fragment = ArgumentScreenFragment()
        // The String argument is stored under "argument" unchanged.
        fragment.arguments = bundleOf("argument" to argument)
        return fragment
    }

    override fun createOverviewScreenFragment(): OverviewScreenFragment = OverviewScreenFragment()

    override fun createInfoScreenFragment(): InfoScreenFragment = InfoScreenFragment()

    override fun createFavoriteGroupProductBottomSheet(productId: Long, launchedFromPdp: Boolean): FragmentViewModelDelegate {
        val fragment = FragmentViewModelDelegate()
        // The keys come from FavoriteProductGroupsArgs constants, not literals, so this writer and
        // the screen share them. launchedFromPdp is stored under HAS_SELECTION.
        fragment.arguments = bundleOf(
            FavoriteProductGroupsArgs.PRODUCT_ID to productId,
            FavoriteProductGroupsArgs.HAS_SELECTION to launchedFromPdp
        )
        return fragment
    }
}
