package orders

import app.zalvelia.details.ZalveLiaFragment

/**
 * The order details route of tabs.FragmentFactory (the order's id under "ArgOrderId"): an order's cost overview
 * (app.zalvelia.details.ZalveLiaFragment: its delivery, costs, settlements and payments, with the invoice, complaint
 * and survey buttons).
 */
class OrderDetailsFragment : ZalveLiaFragment()
