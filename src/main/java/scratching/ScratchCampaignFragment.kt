package scratching

import belvatra.ScratchDetailsFragment

/**
 * The scratch-card campaign route (tabs.FragmentFactory.scratchingCampaign and scratchingCampaignDetails, with the
 * campaign's id under "digital_scratching_campaign_id_arg"): the campaign's details screen, belvatra/ScratchDetailsFragment
 * (issue 70, session 54, scratchscreen).
 */
class ScratchCampaignFragment : ScratchDetailsFragment()
