package app.compose.screens2

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import lazy.LazyItemScope
import offers.Offer
import offers.ScanResultState
import androidx.compose.runtime.Composer
/**
 * Row content for a lazy list of offers; whether a row gets a click handler depends on the offer's
 * position in the success state's own item list, not on the lazy index.
 */
class ResultListItemLambda(
    private val items: List<Offer>,
    private val scanResults: ScanResultState.Success,
    private val onClick: () -> Unit
) : Lambda(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Low bits 1..3 of the changed mask describe the scope parameter; when the caller left
        // them unset, ask the composer and record 4 (changed) or 2 (same).
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Bits 4..6 describe the index parameter: 32 means changed, 16 means unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row body is skipped only when both parameters are known unchanged and the composer
        // allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside items, so the list passed in must match the lazy item
            // count.
            val item = items[index]
            composer.startReplaceableGroup(175890804)
            // Only the second entry of the result list is clickable
            if (scanResults.items.indexOf(item) == 1) {
                composer.startReplaceableGroup(175929770)
                OfferItem(
                    offer = item,
                    onOfferClicked = onClick,
                    composer = composer,
                    changed = 0,
                    changedItemKey = 0
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(176042641)
                OfferItem(
                    offer = item,
                    onOfferClicked = null,
                    composer = composer,
                    changed = 0,
                    changedItemKey = 2
                )
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
        }
    }
}
