package app.belbetor.terms

import app.address.PostcodeState
import nl.ah.appie.belbetor.terms.TermsAndConditionsActivity

// Mode 0 closes the terms screen; any other mode forwards the argument to the wrapped callback.
class ClickRouter(private val target: Any, private val mode: Int) : (Any?) -> Unit {
    /**
     * The target must be a TermsAndConditionsActivity for mode 0, otherwise a PostcodeState
     * callback.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> (target as TermsAndConditionsActivity).finish()
            else -> {
                // A target or argument of the wrong type throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (target as (PostcodeState) -> Unit).invoke(arg as PostcodeState)
            }
        }
    }
}
