package pdp

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R

/**
 * Checks the page's favourite menu item (the filled heart) while its product is a favourite. [kind] is the decompiled merged
 * observer's case: 0 is the product page's.
 */
class FavoriteMenuItemObserver(private val fragment: Fragment, private val item: MenuItem, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        item.isChecked = value
        item.setIcon(if (value) R.drawable.ic_favorite_active else R.drawable.ic_favorite_inactive)
    }
}
