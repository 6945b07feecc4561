/*
 * Branches on kind: kind 0 sets a semantics content description from the target string, and every
 * other kind passes a ListItem to the adapter's long-click listener. Both return Unit.
 */
package app.checkout

import androidx.compose.ui.semantics.contentDescription
import app.listing.ListItem
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

class ValueOrShoppableHandler(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
  override fun invoke(scope: Any?): Any? {
    when (kind) {
      0 -> {
        val receiver = scope as androidx.compose.ui.semantics.SemanticsPropertyReceiver
        // A null target leaves any existing description as it is instead of clearing it.
        val description = target as String?
        if (description != null) {
          receiver.contentDescription = description
        }
        return Unit
      }

      else -> {
        val item = scope as ListItem
        val listener = (target as ProductCollectionAdapter).onProductLongClicked
        // When no listener is set, the long click is ignored.
        listener?.invoke(item)
        return Unit
      }
    }
  }
}
