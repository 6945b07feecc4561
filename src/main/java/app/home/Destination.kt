/*
 * Sets out every screen the cooking overview can be sent to. Targets that need no arguments are
 * data objects. The others are data classes that carry the ids, urls, models or search arguments
 * the target needs, and they compare by those values. Because the interface is sealed, a when used
 * as an expression over it must name every case, so adding a case makes each such when handle it.
 */
package app.home

import advertisement3.AdvertisementModel
import app.checkout7.Product2
import app.model.RecipeAuthorModel
import app.models.IngredientIdentifier
import app.models.RecipeArgs
import app.models.RecipeSearchArgs
import app.models.RecipeSource
import app.web.WebPage

/**
 * What the cooking overview asks its screen to open; the view model posts these and
 * HandleCookingOverviewNavigationEffect turns each into a fragment, activity, sheet or tab.
 */
sealed interface Destination {

    data object Login : Destination

    data object Close : Destination

    data object Cancel : Destination

    data object Dismiss : Destination

    data object Home : Destination

    data object Back : Destination

    data object ThemePage : Destination

    data object WeekMenuPreferences : Destination

    data class RecipeDetails2(val recipeArgs: RecipeArgs) : Destination

    data class OpenMagazine(val url: String) : Destination

    data class GarteVik(val taxonomyId: Long) : Destination

    data class ProductDetails2(val product: Product2) : Destination

    data class ProductAlvoVan(val product: Product2) : Destination

    data class ChooseAlternativeProduct(val product: Product2) : Destination

    data class RecipeMmiAdvertisement(val advertisement: AdvertisementModel) : Destination {
        /**
         * A read-only alias of advertisement that returns the same model. Only advertisement takes
         * part in equals, hashCode and copy.
         */
        val advertisementModel: AdvertisementModel get() = advertisement
    }

    data class WeekMenuPreferenceItem(val url: String) : Destination

    data class InAppLink(val url: String) : Destination

    data class RecipeSearch(val recipeSearchArgs: RecipeSearchArgs) : Destination {
        /**
         * A read-only alias of recipeSearchArgs. Only the constructor property takes part in
         * equality and copy.
         */
        val data: RecipeSearchArgs get() = recipeSearchArgs
    }

    data class BubbleCollection(val id: Int, val bubbleTitle: String, val bubblesOrder: List<Int>) : Destination

    data class ActivityScreen(val screenId: String) : Destination

    data class RecipeFavorite(
        val recipeId: Long,
        val recipeAuthor: RecipeAuthorModel,
        val screenSource: RecipeSource,
    ) : Destination

    /**
     * servingSize and boostedProductId default to null, so a caller can pass just the recipe id
     * and its ingredients.
     */
    data class TelteLioBottomSheet(
        val recipeId: Long,
        val ingredients: List<IngredientIdentifier>,
        val servingSize: Int? = null,
        val boostedProductId: Long? = null,
    ) : Destination

    data class WebView2(val url: String) : Destination

    data class WebFlow2(val type: WebPage) : Destination

    data class ZalbeBex(val id: String) : Destination
}
