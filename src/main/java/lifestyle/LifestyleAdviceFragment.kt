/*
 * Builds the advice screen and reacts to the flow states it produces. newInstance packs a
 * CheckOutcome.Advice into a FlowArgument stored in the fragment's arguments. handleEffect then
 * receives FlowState values and acts only when the host is a LifestyleFlutterActivity: it starts
 * the factory activity, swaps in a LifestyleCheckFragment, or finishes the host.
 */
package lifestyle

import android.os.Bundle
import androidx.fragment.app.commit
import com.eldevex.albertheijn.R
import app.flow2.FlowArgument
import app.flow2.FlowState
import app.flow2.Route
import app.flow2.putFlowArgument
import app.helpers.runIfStateNotSaved
import app.models.CheckOutcome
import dagger.hilt.android.AndroidEntryPoint
import nl.ah.appie.lifestyle.LifestyleFlutterActivity

@AndroidEntryPoint
class LifestyleAdviceFragment : LifestyleBaseFragment() {
    override val feature: Route = Route.LIFESTYLE_ADVICE

    companion object {
        /** The advice flow for this outcome: its flow argument carries the outcome's flags and path. */
        fun newInstance(outcome: CheckOutcome.Advice) = LifestyleAdviceFragment().apply {
            arguments = Bundle().apply {
                putFlowArgument(FlowArgument.LifestyleAdvice(outcome.checkNavigationSuggestion, outcome.isDeeplink, outcome.path))
            }
        }
    }

    /**
     * Returns true only when the state is a FlowState.LifestyleAdvice and the host is a
     * LifestyleFlutterActivity. For any other state or host it does nothing and returns false.
     */
    override fun handleEffect(state: FlowState?): Boolean {
        var handled = false
        if (state is FlowState.LifestyleAdvice) {
            val flutterActivity = activity as? LifestyleFlutterActivity
            if (flutterActivity != null) {
                // replaceWithHub is checked first, so when both flags are set the hub wins and
                // replaceWithCheck is ignored. With neither flag set, the host finishes.
                if (state.replaceWithHub) {
                    flutterActivity.startFactoryActivity()
                } else if (state.replaceWithCheck) {
                    // This outcome is built only to reuse its fields. Its
                    // checkNavigationSuggestion is the constructor's default, not a value taken
                    // from the state.
                    val check = CheckOutcome.Check(state.isDeeplink)
                    val fragment = LifestyleCheckFragment()
                    val bundle =
                        Bundle().apply {
                            putFlowArgument(
                                FlowArgument.LifestyleCheck(
                                    check.checkNavigationSuggestion,
                                    check.isDeeplink
                                )
                            )
                        }
                    // The arguments are attached before the transaction, so they travel with the
                    // fragment when it is added.
                    fragment.arguments = bundle
                    val supportFragmentManager = flutterActivity.supportFragmentManager
                    supportFragmentManager.runIfStateNotSaved {
                        // ActionDispatcher's kind 4 (a merged class, out), built here: the check takes this screen's place.
                        commit { replace(R.id.activity_content, fragment); addToBackStack("LifestyleFlutterActivityBackStackTag") }
                    }
                } else {
                    flutterActivity.finish()
                }
                handled = true
            }
        }
        return handled
    }
}
