package membership

import premium.status.PremiumStatusFragment

/**
 * The Membership screen (tabs.FragmentFactory.membership): the member's paid membership, the tree's premium status flow
 * screen premium/status/PremiumStatusFragment (Route.PREMIUM_STATUS on the app's flow router), whose route events open
 * the membership's terms, benefits, offers, deals and the stamps and miles screens.
 */
class MembershipFragment : PremiumStatusFragment()
