/*
 * Turns an optional list of strings into UI text: the strings joined one per line, or a fixed
 * resource string when the list is null.
 */
package app.text4

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText

object MessageFactory {
    fun toMessage(items: ArrayList<String>?): UiText {
        if (items != null) {
            return RawString(items.joinToString("\n") { it })
        } else {
            return ResourceString(R.string.dcm1_ad_format_unsupported, null)
        }
    }
}
