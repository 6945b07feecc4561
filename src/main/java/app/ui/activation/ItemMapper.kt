/*
 * Applies one of six mappings chosen by kind. 0 marks a semantics receiver as a heading, 1 builds
 * a string key from a SampleModel, 2 negates an Int, 3 casts to ListState.Entry, 4 wraps a
 * HomeViewModel in ThemePagesLaneDataModel, and any other kind casts to Float and returns Unit.
 */
package app.ui.activation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import home.HomeViewModel
import app.menu.state.ThemePagesLaneDataModel
import listing.ListState
import androidx.compose.ui.semantics.heading
import app.checkout.model.SampleModel

/** Shared function object; [kind] selects which mapping [invoke] applies. */
class ItemMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            1 -> {
                // The casts are unchecked, so a value of the wrong type throws ClassCastException.
                // For example, isPremium true with content.id 7 gives "premium:wi7".
                val model = value as SampleModel
                (if (model.isPremium) "premium" else "sample") + ":wi" + model.content.id
            }
            2 -> -(value as Int)
            3 -> value as ListState.Entry
            4 -> ThemePagesLaneDataModel(value as HomeViewModel)
            else -> {
                value as Float
                Unit
            }
        }
    }
}
