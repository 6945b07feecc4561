package app.home2

import android.text.TextUtils
import androidx.core.text.HtmlCompat

/**
 * A preparation step of the printed recipe: one item of the template's step list, its text parsed as
 * HTML and escaped, so entities it already holds are not escaped twice.
 */
class HomeContentMapper : (String) -> CharSequence {
    override fun invoke(step: String): CharSequence =
        "<li>" + TextUtils.htmlEncode(HtmlCompat.fromHtml(step, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()) + "</li>"
}

/**
 * An ingredient of the printed recipe: one item of the template's ingredient list, escaped as the
 * steps are.
 */
class HomeContentMapper2 : (String) -> CharSequence {
    override fun invoke(ingredient: String): CharSequence =
        "<li>" + TextUtils.htmlEncode(HtmlCompat.fromHtml(ingredient, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()) + "</li>"
}
