package velsario

/**
 * The loyalty campaign route (tabs.FragmentFactory.velsaRioCampaign creates it with "digital_savings_campaign_details_arg",
 * the campaign's id): the tree's campaign screen, [VelsaRioCampaignDetailsFragment] (issue 76, session 51, velsario2).
 */
class VelsaRioCampaignFragment : VelsaRioCampaignDetailsFragment()
