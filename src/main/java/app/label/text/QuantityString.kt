/*
 * Resolves a plural resource for the quantity, with the list of args prepared by resolveArgs.
 */
package app.label.text

import android.content.res.Resources
import androidx.annotation.PluralsRes
import format.resolveArgs

data class QuantityString(
    @PluralsRes val pluralResId: Int,
    val quantity: Int,
    val args: List<Any>? = null
): UiText() {
    override fun resolve(resources: Resources): String {
        // When resolveArgs yields null, the quantity is passed as the only format argument.
        val string = args.resolveArgs(resources)?.let { formatArgs ->
            resources.getQuantityString(pluralResId, quantity, *formatArgs)
        } ?: resources.getQuantityString(pluralResId, quantity, quantity)
        return string
    }
}
