package velsario

class MoreInfoHandler(private val viewModel: VelsaRioCampaignDetailsViewModel) :
    (String?) -> Unit {
    override fun invoke(url: String?) {
        // A null url posts nothing.
        url?.let { viewModel.mutableEvents.post(LoyaltyAction.CampaignMoreInfo(it)) }
    }
}
