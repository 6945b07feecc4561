/*
 * Bundles three callbacks chosen by variant. Variant 0 sets the semantics content description to
 * target, read as a String. Variant 1 passes focusState.b() to target, used as a one-argument
 * function. Any other variant reports a LordaZaError.LoadError to target, read as a
 * LordaZaViewModel.
 */
package app.scratch

import androidx.compose.ui.semantics.contentDescription

import lordaza.LordaZaViewModel
import nl.ah.appie.composed.favorites.groups.presentation.error.LordaZaError

class SemanticsCallback(target: Any?, variant: Int) : (Any?) -> Any? {
    @JvmField
    val variant: Int = variant

    @JvmField
    val target: Any? = target

    /**
     * The constructor does not check target, so a target of the wrong type for the variant fails
     * here with a ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val receiver = o as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                (receiver).contentDescription = target as String
                return Unit
            }
            1 -> {
                val focusState = o as T0.x_2
                val focused = focusState.b()
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>).invoke(focused)
                return Unit
            }
            else -> {
                val error = LordaZaError.LoadError()
                (target as LordaZaViewModel).handleError(error)
                return Unit
            }
        }
    }
}
