package xk0

import android.content.res.Resources

/** A text of the checkout screens: given as is, or a string resource with its format arguments. */
sealed interface Label {
    /** The text as [resources] show it. */
    fun resolve(resources: Resources): String
}

/** A text given as is. */
data class PlainText(val text: String) : Label {
    override fun resolve(resources: Resources): String = text
}

/** A string resource, formatted with [args] (a nested label in [args] is resolved first). */
data class ResourceText(val id: Int, val args: List<Any>? = null) : Label {
    override fun resolve(resources: Resources): String =
        if (args.isNullOrEmpty()) resources.getString(id)
        else resources.getString(id, *args.map { if (it is Label) it.resolve(resources) else it }.toTypedArray())
}
