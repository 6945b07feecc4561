/*
 * Applies a captured value to the argument by caseIndex: it marks a heading, sets refreshing from
 * an activity result, forwards a list item click, or compares filter ids. Any caseIndex above 2
 * returns the Boolean id comparison.
 */
package Do

import androidx.activity.result.ActivityResult
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.traversalIndex
import app.listing.ListItem
import app.mylist.view.CustomerServiceFragment
import shop.viewdata.TaxonomyFilterViewData
import app.navigation.events.NavigationEventSource

class ShoppableSemanticsLambda(
    val captured: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = o as SemanticsPropertyReceiver
            scope.traversalIndex = -1f
            scope.contentDescription = captured as String
            scope.heading()
        }
        1 -> {
            (captured as NavigationEventSource).setRefreshing((o as ActivityResult).resultCode == -1)
            Unit
        }
        2 -> {
            (captured as CustomerServiceFragment).onShoppableClicked(o as ListItem)
            Unit
        }
        else -> (o as TaxonomyFilterViewData).id == (captured as TaxonomyFilterViewData).id
    }
}
