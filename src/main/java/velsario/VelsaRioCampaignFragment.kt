package velsario

/**
 * The loyalty campaign route (tabs.FragmentFactory.velsaRioCampaign creates it with "digital_savings_campaign_details_arg",
 * the campaign's id): the tree's campaign screen, [VelsaRioCampaignDetailsFragment].
 */
class VelsaRioCampaignFragment : VelsaRioCampaignDetailsFragment()
