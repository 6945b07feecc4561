/*
 * Inflates the regular_text layout into a RegularTextViewHolder for RegularText items. The row is
 * tagged "no_divider", the same tag the other delegates here use. A plain
 * AccessibilityDelegateCompat is installed on the row. No bind or diff methods are overridden in
 * this class.
 */
package nl.ah.appie.framework.ui.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import com.eldevex.albertheijn.R
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import app.ui.listitems.RegularText
import app.ui.listitems.RegularTextViewHolder

class RegularTextAdapterDelegate : AdapterDelegate<BaseViewHolder, RegularText>(RegularText::class) {
    override fun createViewHolder(parent: ViewGroup) =
        LayoutInflater.from(parent.context).inflate(R.layout.regular_text, parent, false).let { view ->
            view.tag = "no_divider"
            RegularTextViewHolder(view).apply {
                // Setting a fresh default delegate replaces any accessibility delegate the
                // inflated view already carried.
                ViewCompat.setAccessibilityDelegate(view, AccessibilityDelegateCompat())
            }
        }
}
