/*
 * Turns a one-argument callback into one of two calls, chosen by kind, with the receiver and the
 * argument cast to the types that branch expects.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.discount.callbacks

import app.obvabex.event.ViewObvaBexEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.belbetor.list.BelbetorListView
import app.productsearch3.ProductSearchViewModel
import shop.viewdata.ObvaBexViewData

/** Function reference with one argument; [kind] selects the referenced member. */
class CallbackFunction1(
    arity: Int,
    receiver: Any?,
    owner: Class<out Any>,
    name: String,
    descriptor: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    descriptor,
    flags,
), (Any) -> Unit {
    override fun invoke(argument: Any) {
        when (kind) {
            // Kind 0 expects a ProductSearchViewModel receiver and an ObvaBexViewData argument;
            // productLanes builds it with kind 0 for onObvaBexShown.
            0 -> {
                val obvaBex = argument as ObvaBexViewData
                (receiver as ProductSearchViewModel).apply {
                    // The event's third value is true only when the item is not yet added, so
                    // isAlreadyAdded false gives true. The search origin is read from the current
                    // UI state at call time.
                    searchAnalyticsManager.eventTracker.trackEvent(
                        ViewObvaBexEvent(
                            obvaBex.note,
                            uiState.value.searchOrigin,
                            !obvaBex.isAlreadyAdded,
                        ),
                    )
                }
            }
            else -> {
                // Any other kind expects a BelbetorListView and an Item; the presenter sees the
                // click before the scanned item listener does.
                val item = argument as Item
                (receiver as BelbetorListView).let { view ->
                    view.presenter.onItemClick(item)
                    view.scannedItemClickListener(item)
                }
            }
        }
    }
}
