@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.recipe.ui3

import app.cookbook.overview.CookbookOverviewViewModel
import preferences.PreferenceWriter

/**
 * Bound function references merged into one class; [kind] selects the target.
 */
class BoundToggleAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val b = this.b as CookingHomeViewModel
                // The preference is written before the tooltip is hidden, so it stays dismissed
                // after the view model is recreated.
                PreferenceWriter.putBoolean(b.prefs.preferences, "show_recipe_builder_tooltip", true)
                b._tooltipVisibleState.value = false
            }
            else -> (b as CookbookOverviewViewModel).loading.value = false
        }
    }
}
