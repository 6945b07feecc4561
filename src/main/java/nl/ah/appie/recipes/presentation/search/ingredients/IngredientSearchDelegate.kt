/*
 * Adapter delegate for IngredientSearchItem rows: it inflates the ingredient search item layout
 * without attaching it to the parent and wraps it in an IngredientSearchViewHolder, passing null
 * as the second argument.
 */
package nl.ah.appie.recipes.presentation.search.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import ingredientitems.IngredientSearchItem
import ingredientitems.IngredientSearchViewHolder

class IngredientSearchDelegate : AdapterDelegate<IngredientSearchItem>(IngredientSearchItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<IngredientSearchItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ingredient_search_item, parent, false)
        return IngredientSearchViewHolder(view, null)
    }
}
