/*
 * Wraps a target as a one-argument function whose integer code decides how both the argument and
 * the target are cast and used, so a mismatched pairing fails with ClassCastException when
 * invoked.
 */
package deeplink

import androidx.compose.animation.core.AnimationScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import items.ListItem
import nl.ah.appie.mylist.mylistview.adapters.MyListAdapter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Runs one of several unrelated callbacks, selected by [action].
 */
@OptIn(ExperimentalMaterial3Api::class)
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val action: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (action) {
            // False is ignored; only true calls onConsentGiven.
            0 -> if (obj as Boolean) {
                (target as ConsentActivity).onConsentGiven()
            }
            1 -> {
                val scope = obj as AnimationScope<*, *>
                // Going through Number lets any numeric animation value set the float offset.
                val floatValue = (scope.value as Number).toFloat()
                (target as TopAppBarState).heightOffset = floatValue
            }
            2 -> {
                val item = obj as ListItem
                val onProductClicked = (target as MyListAdapter).onProductClicked
                // With no click handler set, the item is dropped.
                onProductClicked?.invoke(item.product())
            }
            else -> (obj as SemanticsPropertyReceiver).contentDescription = target as String
        }
    }
}
