/*
 * Shows the shared-list content in a bottom sheet, and a dismiss request on that sheet calls the
 * fragment's dismiss().
 */
package app.fragment.base

import androidx.compose.runtime.Composable
import app.ui.components.AppBottomSheet

@Composable
fun ShoppingListFragment.SharedListScreen() {
    AppBottomSheet(onDismissRequest = { dismiss() }) { scope ->
        SharedListSheetContent(this@SharedListScreen, scope)
    }
}
