/*
 * Posts a CampaignMoreInfo event for the given url; a null url posts nothing.
 */
package velsario

internal class MoreInfoHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) :
    (String?) -> Unit {
    override fun invoke(url: String?) {
        url?.let { viewModel.mutableEvents.postValue(LoyaltyAction.CampaignMoreInfo(it)) }
    }
}
