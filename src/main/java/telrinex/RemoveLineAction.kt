/*
 * Deletes a swiped line's shoppable from the view model's active list, recording analytics first
 * for product lines. The bound receiver comes from the constructor's owner argument.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package telrinex

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.model.list.ListLine
import app.checkout7.Product2

class RemoveLineAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>?,
    owner: Any?,
    name: String?,
    signature: String?,
) : FunctionReferenceImpl(arity, owner, ownerClass, name, signature, flags), (ListLine<*>) -> Unit {

    override operator fun invoke(value: ListLine<*>) {
        // The bound receiver must be a TelriNexViewModel.
        val viewModel = receiver as TelriNexViewModel
        val shoppable = value.shoppable
        val stricken = value.isStricken
        // The negated quantity records the removal as a drop; for example, a line with quantity 3
        // is tracked as a change of -3.
        val quantityDelta = value.quantity * -1
        val listAnalyticsManager = viewModel.listAnalyticsManager
        // Only Product2 shoppables are tracked, and other shoppables are deleted with no
        // analytics.
        if (shoppable is Product2) {
            listAnalyticsManager.trackQuantityChange(quantityDelta, shoppable)
            if (stricken) {
                listAnalyticsManager.trackRemoveCrossedOffItem(shoppable)
            }
        }
        // Deletion is keyed by the shoppable rather than the line, and it is skipped when there is
        // no active list.
        viewModel.linesEditor.getActiveList()?.delete(shoppable)
    }
}
