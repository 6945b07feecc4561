/*
 * Extensions that set an AlertDialog title in the brand typeface at a fixed 20sp, with both spans
 * covering the whole text, plus a variant that takes a string resource.
 */
package app.dialog3

import com.eldevex.albertheijn.R

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.fonts.brandTypeface
import app.richtext.FontSpan
import widgets.ResourceDimens

/**
 * A null title leaves the builder's title unchanged. Returns the builder, as chained callers read it.
 */
fun AlertDialog.Builder.setStyledTitle(title: CharSequence?): AlertDialog.Builder = apply {
    title?.let {
        val primarySpan = FontSpan(context.brandTypeface, ResourceDimens.getDimension(context, R.dimen.spacing_2x))
        // 20sp is converted to pixels with the system display metrics, not the dialog context's,
        // and then truncated; at density 2.625 and default font scale it gives 52.5, kept as 52
        // px.
        val sizeSpan = AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, Resources.getSystem().displayMetrics).toInt())
        val spannableStringBuilder = SpannableString(title).apply {
            setSpan(primarySpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(sizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setTitle(spannableStringBuilder)
    }
}

/**
 * Returns Unit rather than the builder, so unlike setStyledTitle it cannot be chained.
 */
fun AlertDialog.Builder.setTitleRes(@StringRes titleRes: Int) {
    setStyledTitle(context.getString(titleRes))
}
