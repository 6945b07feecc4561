/*
 * Serves two interfaces with one target, and the interface in use decides what `target` must be.
 * As a `ListenerSet` event, it reads `isLoading` from a `FlexPageButtonData` and passes it to two
 * listener calls. As a toolbar listener, it opens the more-menu dialog when the actions item is
 * tapped.
 */
package app.welvenia.handlers

import com.eldevex.albertheijn.R

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialog3.FragmentExtensionsKt
import builder.FlexPageButtonData
import com.google.android.exoplayer2.x_2
import events.ListenerSet
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment

class ToolbarMenuHandler(
    val target: Any
) : Toolbar.OnMenuItemClickListener,
    ListenerSet.Event {

    override operator fun invoke(p1: Any?) {
        val listener = p1 as x_2.c_2
        val buttonData = target as FlexPageButtonData
        // The same `isLoading` value goes to `M` and then to `E`.
        listener.M(buttonData.isLoading)
        listener.E(buttonData.isLoading)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Only the actions item is consumed (`true`). Other items return `false`, so the platform
        // treats them as unhandled.
        val handled = if (menuItem.itemId == R.id.welveNiaActionsMenuAction) {
            val moreMenu = ReceiptDetailFragment()
            val fragment = (target as WelveNiaDetailFragment)
            val childFragmentManager = fragment.childFragmentManager
            // The dialog is shown in the detail fragment's child fragment manager under the tag
            // `WelveNiaMoreMenu`.
            FragmentExtensionsKt.showDialog(moreMenu, childFragmentManager, "WelveNiaMoreMenu")
            true
        } else false
        return handled
    }

}
