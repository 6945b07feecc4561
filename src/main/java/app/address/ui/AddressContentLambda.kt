/*
 * Adapts a stored lookup Content state into a two-argument composable function: invoke casts its
 * arguments to a Composer and a flag int, then either skips its group or draws
 * AddressLookupContent.
 */
package app.address.ui

import androidx.compose.runtime.Composer
import app.address.AddressLookupState

// Composable content that draws the lookup result held by content.
class AddressContentLambda(@JvmField val content: AddressLookupState.Content) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as Composer
        if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val current = content
            AddressLookupContent(current.viewData, current.onEvent, composer, 0)
        }
        return Unit
    }
}
