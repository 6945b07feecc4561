package app.seldenex.benefits

/**
 * One-shot navigation requests sent by the view model and consumed by the fragment, except
 * FlowSuccess, which comes from a finished child activity.
 */
sealed class SeldeNexBenefitsAction {

    data class TermsAndCondition(val url: String) : SeldeNexBenefitsAction()

    object SeldeNexSignUp : SeldeNexBenefitsAction()

    data object ActivateSeldeNex : SeldeNexBenefitsAction()

    object OpenHome : SeldeNexBenefitsAction()

    // When the flow is completed successfully as a result of the SeldeNexBenefitsFragment
    // This is how we can identify whether the Bonus Card Sign up activity was successful.
    object FlowSuccess : SeldeNexBenefitsAction()
}
