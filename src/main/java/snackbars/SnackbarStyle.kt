package snackbars

import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/** The app's snackbar style: its text on up to [maxLines] lines ([defaults] bit 0 set: 3). */
object SnackbarStyle {
    fun setTextMaxLines(snackbar: Snackbar, maxLines: Int, defaults: Int) {
        val lines = if (defaults and 1 != 0) 3 else maxLines
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = lines
    }
}
