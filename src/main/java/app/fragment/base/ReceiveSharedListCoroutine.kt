/*
 * Collects the view model's sharedListFlow and hands each event to ReceiveSharedListCollector,
 * suspending while collection runs.
 */
package app.fragment.base

import app.ui.components.SheetItemScope

suspend fun ReceiveSharedListCoroutine(fragment: ShoppingListFragment, scope: SheetItemScope) {
    fragment.viewModel.sharedListFlow
        .collect(ReceiveSharedListCollector(fragment, scope))
}
