package app.benefits.viewdata

/**
 * The state of the home benefits (bonus card) component the view model's handlers branch on: the card
 * still to add or to activate, and each once done.
 */
sealed class BenefitsComponentViewData {
    data object Add : BenefitsComponentViewData()

    data object AddDone : BenefitsComponentViewData()

    data object Activate : BenefitsComponentViewData()

    data object ActivateDone : BenefitsComponentViewData()
}
