package deeplink

import androidx.compose.ui.semantics.setContentDescription
import A0.o6_2
import a0.l_2
import items.ListItem
import nl.ah.appie.mylist.mylistview.adapters.MyListAdapter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
/**
 * Runs one of several unrelated callbacks, selected by [action].
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val action: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (action) {
            // Observes startupSuccessful, so consent handling only starts once startup reports
            // true.
            0 -> if (obj as Boolean) {
                (target as ConsentActivity).onConsentGiven()
            }
            1 -> {
                val scope = obj as l_2
                val floatValue = (scope.e.value as Number).toFloat()
                (target as o6_2).b(floatValue)
            }
            2 -> {
                val item = obj as ListItem
                val onProductClicked = (target as MyListAdapter).onProductClicked
                // Null handler means clicks are ignored.
                onProductClicked?.invoke(item.product())
            }
            else -> setContentDescription(obj as SemanticsPropertyReceiver, target as String)
        }
    }
}
