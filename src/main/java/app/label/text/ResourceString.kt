package app.label.text

import android.content.res.Resources
import androidx.annotation.StringRes
import format.resolveArgs

data class ResourceString(
    @StringRes val stringResId: Int,
    val args: List<Any>? = null,
) : UiText() {

    /** The text of a string resource without arguments. */
    constructor(id: Int) : this(id, null)

    /**
     * Returns the resource text with styling when there are no args; otherwise returns the
     * formatted string.
     */
    override fun resolveCharSequence(resources: Resources): CharSequence {
       return if (args == null) resources.getText(stringResId) else resolve(resources)
    }

    override fun resolve(resources: Resources): String {
        val string = args.resolveArgs(resources)?.let { formatArgs ->
            resources.getString(stringResId, *formatArgs)
        } ?: resources.getString(stringResId)
        return string

    }

    // Equality is decided by the textual representation
    override fun equals(other: Any?): Boolean {
        // Compares the toString output, which for a data class covers stringResId and args; any
        // object printing the same text compares equal.
        return toString() == other.toString()
    }
}
