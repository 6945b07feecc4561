/*
 * Runs one of five unrelated zero-argument computations against an untyped target, chosen by kind.
 * Each branch casts the target to the type it needs, so a target of the wrong type fails with
 * ClassCastException. Kinds 0 to 3 only read a value: CTA visibility, an intent extra, the first
 * visible scroll index and a parent fragment. Any other kind cancels enrollment and has side
 * effects.
 */
package ixnobex

import androidx.compose.foundation.gestures.ScrollableState
import app.helpers.requireExtras
import app.listmenu.MyListMenuFragment
import app.debitcard.tracking.ReturnToBankEvent
import enrollment.EnrollmentAction
import nl.ah.appie.product.search.ElleDorActivity
import solnoto.SolnoToViewModel

// Shared deferred computation; [kind] selects what is computed for [target].
class DeferredValueProvider(private val target: Any?, private val kind: Int) : Function0<Any?> {
    /**
     * The result is typed Any?, so callers must cast it to the type their branch returns.
     */
    public override fun invoke(): Any? = when (kind) {
        // This repeats the test in ConsistentCtaViewState.visible. For example, enabled false,
        // threshold 3, a button set and totalCount 4 give true. A threshold left at -1 always
        // gives false.
        0 -> {
            val state = target as ConsistentCtaViewState
            if (!state.enabled &&
                state.threshold.value != -1 &&
                state.button.value != null &&
                state.totalCount.value > state.threshold.value
            ) {
                true
            } else {
                false
            }
        }
        // Bundle.getInt returns 0 when the key is absent.
        1 -> {
            (target as ElleDorActivity)
                .intent
                .requireExtras()
                .getInt("arg_consistent_CTA_variation_group_id")
        }
        2 -> {
            // Index of the first visible item, or -1 when nothing is visible
            val scrollableState = target as ScrollableState
            if (scrollableState is k0.P_2) {
                scrollableState.j().j().firstOrNull()?.index ?: -1
            } else {
                // Any other ScrollableState type throws, with its simple class name in the
                // message.
                if (scrollableState !is j0.G_2) {
                    val className = scrollableState.javaClass.simpleName
                    throw IllegalStateException("ScrollableState $className is unsupported")
                }
                scrollableState.j().j().firstOrNull()?.index ?: -1
            }
        }
        // requireParentFragment throws if the fragment has no parent fragment.
        3 -> {
            (target as MyListMenuFragment).requireParentFragment()
        }
        else -> {
            // Every kind other than 0 to 3 lands here. It tracks the event first, then emits the
            // close action.
            val viewModel = target as SolnoToViewModel
            viewModel.analyticsManager.eventTracker.track(ReturnToBankEvent(false))
            val enrollmentData = viewModel.enrollmentData
            val callbackUrl = enrollmentData.callbackUrl
            val receipts = enrollmentData.pushAccountReceipts
            // With no callback URL, no result URL is built and CloseScreen receives null.
            val resultUrl = if (callbackUrl != null) {
                viewModel.pushResultUrlBuilder.buildPushResultUrl(callbackUrl, "CANCELLED", null, receipts)
            } else {
                null
            }
            // Setting the events state is what tells observers to close the screen. It returns
            // Unit.
            viewModel.mutableEvents.value = EnrollmentAction.CloseScreen(resultUrl)
            Unit
        }
    }
}
