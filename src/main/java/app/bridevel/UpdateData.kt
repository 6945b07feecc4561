/*
 * Bundles one quantity change with its trip success and failure callbacks.
 */
package app.bridevel

import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Trip

data class UpdateData(
    val quantity: Int,
    val isAddition: Boolean,
    val isRemovalByDelete: Boolean,
    val item: Item?,
    val successCallback: (Trip) -> Unit,
    val failureCallback: (Throwable) -> Unit
) {
    /**
     * Shorter form for changes with no item: isAddition is false and isRemovalByDelete defaults to
     * false.
     */
    constructor(
        quantity: Int,
        isRemovalByDelete: Boolean = false,
        successCallback: (Trip) -> Unit,
        failureCallback: (Throwable) -> Unit
    ) : this(quantity, false, isRemovalByDelete, null, successCallback, failureCallback)
}
