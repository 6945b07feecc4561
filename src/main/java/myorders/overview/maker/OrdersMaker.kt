package myorders.overview.maker

import javax.inject.Inject

/**
 * The orders overview's view data maker; OrdersOverviewViewModel holds it and builds its rows itself,
 * so it has no members of its own.
 */
class OrdersMaker @Inject constructor()
