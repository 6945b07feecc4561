package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.entrypoint.EntryPointPayload
import app.entrypoint.QuickOptionsInteractionPayload
import app.entrypoint.QuickOptionsViewData

/**
 * Fills the quick options row with one chip per option, in list order (written from its caller, quickOptionsRow;
 * the class stands nowhere in the tree): a chip's tap goes to [onQuickOptionClick], its impression to
 * [onEntryPointImpression].
 */
class QuickOptionsLazyRowContent(
    private val quickOptions: List<QuickOptionsViewData>,
    private val onEntryPointImpression: (EntryPointPayload) -> Unit,
    private val onQuickOptionClick: (QuickOptionsInteractionPayload) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(row: LazyListScope) {
        val chip = QuickOptionItemContent(quickOptions, onEntryPointImpression, onQuickOptionClick)
        row.items(
            count = quickOptions.size,
            key = null,
            contentType = QuickOptionKeyLookup(quickOptions),
            itemContent = { index -> chip(this, index) },
        )
    }
}
