package dorvirel

import stamps.StampsOverviewFragment

/**
 * The DorviRel screen: tabs.FragmentFactory creates it for NavigationStackHandler's destination. It is the purchase
 * stamps overview, stamps.StampsOverviewFragment.
 */
class DorviRelFragment : StampsOverviewFragment()
