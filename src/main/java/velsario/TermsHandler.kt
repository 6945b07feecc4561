/*
 * Posts a TermsAndConditions event for the url; a null url posts nothing.
 */
package velsario

internal class TermsHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) : (String?) -> Unit {
    override fun invoke(url: String?) {
        url?.let { viewModel.mutableEvents.postValue(LoyaltyAction.TermsAndConditions(it)) }
    }
}
