/*
 * Holds the state for choosing which products to buy for a recipe's ingredients. It reads the
 * recipe id, the chosen ingredients and the serving size from saved state. Serving size changes
 * feed the ingredient items, and the pending-update to product map feeds the ingredient result,
 * both through mapper objects given this view model. Per-product quantities and that result
 * together give a total that updateTotalQuantity publishes. Outside callers must call
 * updateTotalQuantity, because the total is not derived automatically.
 */
package nl.ah.appie.recipes.presentation.specify

import a80.PendingRequest
import a80.PendingUpdate
import android.os.Build
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cb0.OrderModeHelper
import de0.IngredientItem
import de0.IngredientsResultMapper
import de0.ServingSizeMapper
import dk0.Resource
import livedata.StateLiveData
import dk0.connect
import hj0.KeyGenerator
import hy.Analytics
import j70.BonusProduct
import j70.ListingLine
import qd0.ProductHelper
import app.text5.HtmlTagHandler
import td0.Ingredient

class SpecifyIngredientsViewModel(
    private val orderModeHelper: OrderModeHelper,
    val productHelper: ProductHelper,
    private val analytics: Analytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * When no saved value exists, the recipe id and serving size become 0 and the ingredient list
     * is empty.
     */
    val recipeId = savedStateHandle.get<Long>("recipe-id") ?: 0L
    val selectedIngredients = savedStateHandle.get<List<Ingredient>>("selected-ingredients") ?: emptyList()
    val servingSizeLiveData = StateLiveData<Int>()
        .apply {
            value = savedStateHandle.get<Int>("serving-size") ?: 0
        }
    var ingredientQuantities = StateLiveData<Map<BonusProduct, Int>>().apply { value = emptyMap() }
    /**
     * Built on first access; each new serving size re-runs ServingSizeMapper, and the result
     * follows the LiveData it returns.
     */
    val ingredientItems by lazy {
        Transformations.switchMap(servingSizeLiveData, ServingSizeMapper(this))
    }
    var pendingUpdate: PendingUpdate? = null
    var pendingRequest: PendingRequest? = null
    val productIngredientMap = StateLiveData<Map<PendingUpdate, BonusProduct?>>().apply { value = emptyMap() }

    val ingredientsResult: LiveData<Resource<List<IngredientItem>>> = Transformations.switchMap(
        MediatorLiveData<Map<PendingUpdate, BonusProduct?>>().also { it.connect(productIngredientMap) },
        IngredientsResultMapper(this)
    )

    private val totalQuantity = MutableLiveData<Int>()
    val totalQuantityLive: LiveData<Int> = totalQuantity

    /**
     * Turns the ingredient text into plain text, trims it and uses it as both the key source and
     * label of a listing line. A null text becomes an empty line.
     */
    fun updateListingLine(recipeId: Long, ingredient: PendingUpdate) {
        val ingredientName = ingredient.a ?: ""
        // The flags overload of Html.fromHtml only exists from API 24, so older devices use the
        // overload without flags.
        val fromHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(ingredientName, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM, null, HtmlTagHandler)
        } else {
            Html.fromHtml(ingredientName, null, HtmlTagHandler)
        }.toString().trim().let {
            ListingLine(recipeId, KeyGenerator.generate(it), it)
        }
        orderModeHelper.updateLine(fromHtml, "RCT", 1)
    }

    fun updateTotalQuantity() {
        // Does nothing while the result has no value yet.
        ingredientsResult.value?.handle {
            // For example, a product ingredient mapped to 3 plus a productless ingredient with
            // quantity 2 gives 5.
            totalQuantity.value = it.sumOf { ingredient ->
                val product = ingredient.product
                if (product != null) {
                    // Without a quantities map no fallback to the ingredient's own quantity applies.
                    ingredientQuantities.value?.let { quantities ->
                        quantities[product] ?: ingredient.quantity
                    } ?: 0
                } else {
                    // A productless ingredient counts its own quantity, or 0 when that is null.
                    ingredient.quantity ?: 0
                }
            }
        }
    }
}
