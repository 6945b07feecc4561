package styling

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import com.google.android.material.snackbar.Snackbar

/** Gives the snackbar the handscanner's colours: [background] behind its text in [foreground]. */
fun Snackbar.applyStyle(
    @ColorRes background: Int = R.color.blueberry_background_tertiary,
    @ColorRes foreground: Int = R.color.blueberry_foreground_tertiary,
): Snackbar = apply {
    setBackgroundTint(ContextCompat.getColor(context, background))
    setTextColor(ContextCompat.getColor(context, foreground))
}
