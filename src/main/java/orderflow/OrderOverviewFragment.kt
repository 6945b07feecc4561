package orderflow

import reopen.order.CyreTorFragment

/**
 * The order overview route of tabs.FragmentFactory (an order number, its last update time, whether the list is added
 * to it): the order reopen screen (reopen.order.CyreTorFragment), which reopens the order for changes, with a warning
 * first unless the list joins the order, and opens the list when it is reopened.
 */
class OrderOverviewFragment : CyreTorFragment()
