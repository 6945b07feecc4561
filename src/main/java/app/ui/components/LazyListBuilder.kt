/*
 * Packs two unrelated lambdas into one class chosen by kind, with their captured values held
 * untyped in first and second and cast back on every call. Kind 0 turns a tap position into a
 * character offset using the latest text layout. Any other kind fills a lazy list scope with one
 * keyed item per list entry.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import itemlist.BaseItem
import app.checkout2.ItemIdSelector
import itemlist.LazyItem
import itemstate.ItemStateChangeListener

class LazyListBuilder(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        when (kind) {
            // Maps a tapped position in the text to a character offset.
            0 -> {
                val position = argument as Offset
                val layoutResult = (first as MutableState<TextLayoutResult?>).value
                // While the state holds no layout, the tap is dropped and the offset callback is
                // not called.
                if (layoutResult != null) {
                    (second as (Int) -> Unit)(layoutResult.getOffsetForPosition(position))
                }
            }
            // LazyColumn content: one item per list entry.
            else -> {
                val scope = argument as LazyListScope
                val items = first as List<BaseItem>
                val itemStateChangeListener = second as ItemStateChangeListener
                // Item keys come from ItemIdSelector, which lets Compose keep each item's state
                // when the list changes. Lazy list keys must be unique within the list.
                scope.items(items = items, key = ItemIdSelector()) { item ->
                    LazyItem(
                        item = item,
                        itemStateChangeListener = itemStateChangeListener
                    )
                }
            }
        }
    }
}
