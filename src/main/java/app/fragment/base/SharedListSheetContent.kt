/*
 * Draws the receive screen and starts collecting navigation events once each time this enters
 * composition. Leaving composition cancels that collection.
 */
package app.fragment.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.components.SheetItemScope

@Composable
fun SharedListSheetContent(fragment: ShoppingListFragment, scope: SheetItemScope) {
    ReceiveSharedListScreen(scope, onClose = null)
    LaunchedEffect(key1 = Unit) {
        ReceiveSharedListCoroutine(fragment, scope)
    }
}
