/*
 * Lets one callback class serve three unrelated callers by casting its target and its argument
 * according to kind. The kind must match the target's type, or the casts throw ClassCastException
 * when the callback is invoked.
 */
package app.welvitra

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.discount.callbacks.CompanyData
import app.recipe2.RecipeModelViewData
import app.settings.SnackbarData

/**
 * Shared callback whose behaviour depends on [kind]:
 * 0 stores the header height, 1 stores snackbar data, any other value forwards an item click.
 */
class FloatingHeaderCallback(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the stored value is the second element of measureSize plus the
                // measured height; for example, 40 and 120 give 160.
                val coordinates = obj as LayoutCoordinates
                (target as MutableState<Int>).value =
                    measureSize(coordinates).second + coordinates.size.height
            }
            1 -> {
                (target as MutableState<SnackbarData>).value = obj as SnackbarData
            }
            else -> {
                val item = obj as RecipeModelViewData
                val onItemClick = (target as CompanyData).onItemClick
                if (onItemClick != null) {
                    onItemClick.invoke(item)
                }
            }
        }
    }
}
