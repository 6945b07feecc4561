/*
 * Holds one of four single-argument callbacks together with its stored payload, under a kind code
 * that depends on which constructor was used. Kinds 0 and 2 pass the payload to the callback and
 * ignore the argument. Kind 1 treats the argument as a LazyGridScope and adds category cells to
 * it, and kind 3 treats the argument as freetext input.
 */
package app.dropdown

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.evmetix.CategoriesState
import app.evmetix.CategoryItem
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormViewData
import app.selection.SelectionItem
import kotlin.jvm.functions.Function1

// Class: OptionSelectLambda
// Super: kotlin.jvm.functions.Function1
class OptionSelectLambda : Function1<Any, Unit> {
    private val callback: Any
    private val payload: Any
    private val kind: Int

    constructor(onDropdownItemSelection: (String) -> Unit, option: String) { kind = 0; callback = onDropdownItemSelection; payload = option }
    /**
     * invoke casts this payload to ZalbeBexFormDropdownViewData, so the field passed here must be
     * of that type.
     */
    constructor(onDropdownFreetextInput: (String, ZalbeBexFormAnswer.ZalbeBexFormTextInput) -> Unit, field: ZalbeBexFormViewData) { kind = 3; callback = onDropdownFreetextInput; payload = field }
    constructor(state: CategoriesState.Success, onCategoryClick: (Nothing) -> Unit) { kind = 1; callback = onCategoryClick; payload = state }
    constructor(onItemSelected: (SelectionItem) -> Unit, item: SelectionItem) { kind = 2; callback = onItemSelected; payload = item }


    /**
     * What p1 must be depends on kind, and each cast below throws ClassCastException if it does
     * not match.
     */
    override fun invoke(p1: Any): Unit = when (kind) {
        0 -> {
            (callback as (String) -> Unit).invoke(payload as String)
            Unit
        }
        1 -> {
            val state = payload as CategoriesState.Success
            val onClick = callback as (Any?) -> Unit
            val scope = p1 as LazyGridScope
            // One grid cell per category
            scope.items(state.rootCategories) { category ->
                CategoryItem(
                    category = category,
                    onClick = onClick,
                )
            }
            Unit
        }
        2 -> {
            (callback as (SelectionItem) -> Unit).invoke(payload as SelectionItem)
            Unit
        }
        else -> {
            (callback as (String, ZalbeBexFormAnswer.ZalbeBexFormTextInput) -> Unit)
                .invoke((payload as ZalbeBexFormDropdownViewData).name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(p1 as String))
            Unit
        }
    }
}
