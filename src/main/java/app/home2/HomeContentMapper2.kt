package app.home2

import android.text.TextUtils
import androidx.core.text.HtmlCompat

/**
 * Escapes the string and wraps it in a paragraph for the info view; markup in the string ends up
 * as visible text, not as tags.
 */
internal fun String.toInfoContent(): String {
    return """
    <p class="typography_root__Om3Wh typography_variant-paragraph__T5ZAU typography_hasMargin__4EaQi">
        %s
    </p>
    """.format(this.encodeToHtml())
}

/**
 * Parses the string as HTML before encoding it, so that entities it already contains
 * are not encoded a second time.
 */
internal fun String.encodeToHtml() = TextUtils.htmlEncode(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
