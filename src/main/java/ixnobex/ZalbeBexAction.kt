/*
 * Defines the closed set of actions as one sealed hierarchy. Cases without a payload are data
 * objects, and the rest are data classes holding just their arguments, so two actions with equal
 * payloads compare equal. Because the class is sealed, a when over it can be exhaustive, and
 * adding a case forces every such when to handle it.
 */
package ixnobex

import android.net.Uri
import app.checkout7.Product2
import app.model.RecipeAuthorModel
import app.models.RecipeArgs
import app.models.RecipeSource
import app.recipe2.RecipeModelViewData
import app.search2.SearchArgs
import app.web.WebPage

sealed class ZalbeBexAction {
    data class OpenCamera(val uri: Uri): ZalbeBexAction()
    /**
     * Payload-free cases are singletons, so identity and equality coincide, and toString prints
     * the bare name.
     */
    data object FilePicker : ZalbeBexAction()
    data object FileSelectionMenu : ZalbeBexAction()
    data object DropDownSelectionMenu : ZalbeBexAction()
    data class AlvoVan(val product: Product2) : ZalbeBexAction()
    data class UpdateFavoriteRecipe(
        val recipeId: Long,
        val screenSource: RecipeSource,
        val recipeAuthor: RecipeAuthorModel,
    ) : ZalbeBexAction()

    data class PdfLink(val link: String) : ZalbeBexAction()
    data class WebView(val url: String) : ZalbeBexAction()
    data class InAppLink(val link: String) : ZalbeBexAction()
    data class ZalbeBex(val pageId: String) : ZalbeBexAction()

    data class ZalbeBexRecipeLink(val link: String) : ZalbeBexAction()
    /**
     * link and displayUrl are kept separate, so the text shown can differ from the target.
     */
    data class ExternalLink(val link: String, val displayUrl: String) : ZalbeBexAction()
    data class RecipeDetails(val recipe: RecipeModelViewData) : ZalbeBexAction()
    data class WebFlow(val webFlowtype: WebPage) : ZalbeBexAction()

    data object Login : ZalbeBexAction()
    data object OpenAppSettings : ZalbeBexAction()
    data class RequestCameraPermission(val missingPermissions: List<String>) : ZalbeBexAction()
    data class GarteVik(val taxonomyId: Long) : ZalbeBexAction()
    data class RichContentBottomSheet(val id: String, val index: Int) : ZalbeBexAction()
    /**
     * searchArgs may be omitted, but the nullable variation group id has no default and must
     * always be passed, even as null.
     */
    data class ChooseAlternative(
        val product: Product2,
        val searchArgs: SearchArgs? = null,
        val consistentCallToActionVariationGroupId: Int?,
    ) : ZalbeBexAction()
    
    data class ProductDetails(
        val product: Product2,
        val searchArgs: SearchArgs? = null,
    ) : ZalbeBexAction()

    data class AlmeTia(val product: Product2) : ZalbeBexAction()

    data class ZalbeBexRecipeSearch(
        val data: RecipeLaneViewData,
        val laneTitle: String
    ) : ZalbeBexAction()

    data class SelroRaRecipeDetails(val recipeArgs: RecipeArgs) : ZalbeBexAction()
}
