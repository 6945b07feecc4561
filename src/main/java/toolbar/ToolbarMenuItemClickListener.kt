package toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Hands the clicks on a fragment's own toolbar menu to the fragment's options-item handling.
 */
class ToolbarMenuItemClickListener(private val fragment: Fragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = fragment.onOptionsItemSelected(item)
}
