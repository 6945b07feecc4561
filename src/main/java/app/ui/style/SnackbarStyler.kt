/*
 * Restyles a Material Snackbar after it is built. The background color goes on its layout and the
 * text color on the message, then a shared typeface and letter spacing go on both the message and
 * the action. The message is found by searching children, while the action is found by its id.
 */
package app.ui.style

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.iterator
import com.eldevex.albertheijn.R
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import font.FontWeight
import widgets.ResourceDimens

object SnackbarStyler {

    fun style(
        snackbar: Snackbar,
        @ColorRes backgroundColor: Int = R.color.snackbar_background,
        @ColorRes textColor: Int = R.color.app_background
    ) {
        // This cast throws ClassCastException if the snackbar's view is not a SnackbarLayout.
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val context = snackbarLayout.context
        // Passing 0 for either color skips it and keeps the current one.
        if (backgroundColor != 0) {
            snackbarLayout.setBackgroundColor(getColor(context, backgroundColor))
        }

        val textView = snackbarLayout.findSnackbarTextView()

        if (textView != null) {
            if (textColor != 0) {
                textView.setTextColor(getColor(context, textColor))
            }
            styleText(textView)
        }

        // The action view gets the font styling but not the text color.
        snackbarLayout.findViewById<TextView>(R.id.snackbar_action)?.also { styleText(it) }
    }

    fun styleText(textView: TextView) {
        textView.typeface = FontWeight.resolveTypeface(FontWeight.REGULAR, textView.context)
        textView.letterSpacing = ResourceDimens.getDimen(textView.context, R.dimen.snackbar_letter_spacing)
    }

    /**
     * Returns the first direct TextView child; among child groups, only a SnackbarContentLayout is
     * searched, and only one level deep.
     */
    private fun ViewGroup.findSnackbarTextView(): TextView? {
        for (child in this) {
            when (child) {
                is TextView -> return child
                is ViewGroup -> {
                    if (child is SnackbarContentLayout) {
                        // Only the content layout's direct children are searched
                        for (contentChild in child) {
                            if (contentChild is TextView) return contentChild
                        }
                        // Once the content layout proves to have no TextView, the search ends
                        // without checking later siblings.
                        return null
                    }
                }
            }
        }
        return null
    }
}
