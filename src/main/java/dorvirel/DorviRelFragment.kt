package dorvirel

import stamps.StampsOverviewFragment

/**
 * The DorviRel screen: tabs.FragmentFactory creates it for NavigationStackHandler's destination. It is the purchase
 * stamps overview, stamps.StampsOverviewFragment (issue 76, session 50, stamps3).
 */
class DorviRelFragment : StampsOverviewFragment()
