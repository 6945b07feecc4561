/*
 * Creates view holders for RegularTextItem entries. Each call inflates the regular_text layout,
 * tags its root view, wraps the view in a RegularTextViewHolder, and passes it to
 * ViewSupport.applyDelegate with a new RegularTextViewDelegate.
 */
package nl.ah.appie.util.views.text

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import regulartext.RegularTextItem
import regulartext.RegularTextViewDelegate
import regulartext.RegularTextViewHolder
import viewsupport.ViewSupport

/**
 * Delegate for regular text items. The inflated view gets the
 * tag "no_divider" added manually.
 */
class RegularTextAdapterDelegate : AdapterDelegate<Any>(RegularTextItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The view is returned unattached. The parent is passed only so that the layout root's
        // layout params are generated from it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.regular_text, parent, false).apply {
            tag = "no_divider"
        }
        val holder = RegularTextViewHolder(view)
        ViewSupport.applyDelegate(view, RegularTextViewDelegate())
        return holder
    }
}
