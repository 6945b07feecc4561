package builder

import androidx.annotation.StringRes
import app.label.text.ResourceString
import app.label.text.UiText

/** Builds the text of a string resource, as used where a CMS text is absent. */
object ResourceTextFactory {
    /**
     * The resource text with its format arguments; [description] tells what the text stands in for
     * (callers give "fallback") and is not part of the text.
     */
    fun create(@StringRes resId: Int, description: String, args: List<Any>? = null): UiText {
        return ResourceString(resId, args)
    }
}
