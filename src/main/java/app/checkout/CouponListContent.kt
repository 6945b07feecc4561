/*
 * Draws one receipt row of a lazy list by index. It takes items[index], pads it horizontally by
 * the theme spacing and passes it to ReceiptItemAt with the selected index, the lookup map, the
 * callbacks and a DefaultItemAction remembered once per slot.
 */
package app.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import receipt.Item

class CouponListContent(
    private val items: ArrayList<Item>,
    private val selectedIndex: Int,
    private val lookup: Map<*, *>,
    private val onSelect: (Int) -> Unit,
    private val onAdd: () -> Unit,
    private val onRemove: () -> Unit,
    private val onCancel: () -> Unit,
) : LambdaBase(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        i2: Int
    ) {
        // When i2 leaves a slot unset, the scope is checked and marked 4 if changed or 2 if not;
        // the index is marked 32 or 16 the same way.
        var dirty = if ((i2 and 0xe) == 0) {
            (if (composer.changed(lazyItemScope)) 4 else 2) or i2
        } else {
            i2
        }
        if ((i2 and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the masked flags to equal 146. With i2 = 0 and nothing changed, dirty is
        // 18, so the row never skips; i2 = 128 with nothing changed gives 146, and the row skips.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[index]
        composer.startReplaceableGroup(1128619102)
        val modifier = Modifier.padding(horizontal = composer.consume(ThemeLocals.spacing).horizontalPadding)
        composer.startReplaceableGroup(1421891647)
        var changedViews = composer.rememberedValue()
        if (changedViews === Composer.Empty) {
            changedViews = DefaultItemAction
            composer.updateRememberedValue(changedViews)
        }
        val itemAction = changedViews as Function2<*, *, *>
        composer.endReplaceableGroup()
        ReceiptItemAt(
            modifier,
            index,
            selectedIndex,
            item,
            lookup,
            onSelect,
            itemAction,
            onAdd,
            onRemove,
            onCancel,
            composer,
            dirty and 0x70 or 0x180000
        )
        composer.endReplaceableGroup()
    }
}
