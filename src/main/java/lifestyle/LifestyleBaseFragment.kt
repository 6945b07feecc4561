package lifestyle

import app.flow2.FlowState

/**
 * The base of the lifestyle check, advice and results screens, written from its subclasses (the class is missing
 * from the tree): the lifestyle flow screen base ([LifestyleHubBaseFragment]) that hands the flow's state on back
 * to [handleEffect], where a screen opens the hub, swaps in the check or closes its activity.
 */
abstract class LifestyleBaseFragment : LifestyleHubBaseFragment() {

    /** True where the screen acted on the flow's state; the others leave it to the activity. */
    open fun handleEffect(state: FlowState?): Boolean = false

    final override fun onBackPressed(flowState: FlowState?): Boolean = handleEffect(flowState)
}
