package app.navigation7

import advertisement3.AdvertisementModel
import app.checkout7.Product2
import app.models.VideoSource
import app.search2.SearchArgs
import product.model.DorvaRexModel
import product.model.RichContentModel

/**
 * A navigation step asked for by the product list, search, brand and favorites screens. The view
 * models post these; the hosting fragment's navigate handles the ones it knows and hands the rest
 * to garnorex.NavigationFragment.navigate.
 */
sealed class NavigationAction {

    /** Open the product details of [product], searched with [searchArgs]. */
    data class ProductDetails2(
        val product: Product2,
        val searchArgs: SearchArgs?,
    ) : NavigationAction()

    /**
     * Show the alternatives of [product]; the variation group id is applied to every call to
     * action on the alternatives screen.
     */
    data class ChooseAlternative(
        val searchArgs: SearchArgs?,
        val consistentCallToActionVariationGroupId: Int?,
        val product: Product2,
    ) : NavigationAction()

    data class FavorizeProduct(val product: Product2) : NavigationAction()

    data class PickAndMix(val product: Product2) : NavigationAction()

    /** The campaign [product] kept for after login; posted once the member is no guest. */
    data class NavigateToAlmeTiaAction(val product: Product2) : NavigationAction()

    /** A product picked for a vague search term, handed back to the caller. */
    data class VagueTermSearch(val product: Product2) : NavigationAction()

    data class AlvoVan2(val product: Product2) : NavigationAction()

    data class AdvertisementContent(val advertisementModel: AdvertisementModel) : NavigationAction()

    data class SponsoredContentBottomSheet(
        val model: RichContentModel.RichContentProductModel,
    ) : NavigationAction()

    /**
     * Open the rich content lane at [index] (counted among the rich content lanes only) of the
     * page [screenTitle].
     */
    data class RichContentBottomSheet(
        val screenTitle: String,
        val index: Int,
    ) : NavigationAction()

    data class VideoPlayer(val videoPlayerArgs: VideoSource) : NavigationAction()

    data class YoutubePlayer(val url: String) : NavigationAction()

    data class ZalbeBexArticleLink(val link: String) : NavigationAction()

    /** External links are shown behind a warning first. */
    data class ZalbeBexButtonLink(
        val link: String,
        val isExternalLink: Boolean,
    ) : NavigationAction()

    /** Drill into the sub taxonomy [taxonomyId] of [parentTaxonomyName]. */
    data class TaxonomyItem(
        val parentTaxonomyName: String,
        val subTaxonomyName: String,
        val showNix18: Boolean,
        val taxonomyId: Long,
    ) : NavigationAction()

    data class SubTaxonomyOverview(val dorvaRexModel: DorvaRexModel) : NavigationAction()

    data class RecipeDetails2(val recipeId: Long) : NavigationAction()

    data class RecipeSearch(
        val query: String,
        val sortOption: String,
    ) : NavigationAction()

    data class RecipeSearchWithSearchBar(val query: String) : NavigationAction()

    data object PreviouslyBought : NavigationAction()

    data object ActivatePremium : NavigationAction()

    data object Login : NavigationAction()

    data object CreateProfile : NavigationAction()

    data object OrderOnline : NavigationAction()

    data object EnableStorePurchases : NavigationAction()

    data object MyList2 : NavigationAction()

    data object NixFooter : NavigationAction()

    data object PrivacyConsentDialog : NavigationAction()

    data object TelteLioBottomSheet : NavigationAction()
}
