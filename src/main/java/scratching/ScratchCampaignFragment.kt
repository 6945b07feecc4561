package scratching

import belvatra.ScratchDetailsFragment

/**
 * The scratch-card campaign route (tabs.FragmentFactory.scratchingCampaign and scratchingCampaignDetails, with the
 * campaign's id under "digital_scratching_campaign_id_arg"): the campaign's details screen, belvatra/ScratchDetailsFragment
 *.
 */
class ScratchCampaignFragment : ScratchDetailsFragment()
