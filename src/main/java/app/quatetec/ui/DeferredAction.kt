/*
 * Wraps a target and an integer kind as a no-argument function. Calling it either runs the target
 * as a callback or opens MemberErrorFixerFragment for a QuateTecPreliminaryChecksActivity target.
 */
package app.quatetec.ui

import app.hilt5.MemberErrorFixerFragment
import app.bonus.loyalty.CardTypeResolver
import app.quatetec.preliminary.PreliminaryChecksCallback
import nl.ah.appie.quatetec.preliminary.checks.QuateTecPreliminaryChecksActivity

class DeferredAction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 needs a () -> Unit target, and any other kind needs the activity. A target of the
        // wrong type throws ClassCastException at the cast.
        return when (kind) {
            0 -> (target as () -> Unit).invoke()
            else -> {
                val activity = target as QuateTecPreliminaryChecksActivity
                MemberErrorFixerFragment.create(
                    activity.supportFragmentManager,
                    activity,
                    PreliminaryChecksCallback(activity),
                    CardTypeResolver,
                    null,
                )
            }
        }
    }
}
