package nl.ah.appie.smartwalkingroute.presentation

/** Where the smart walking route stands: the map loading or failed, ready, with a route, or walking it. */
enum class RouteState { LOADING, FAILED, READY, ROUTE_CALCULATED, NAVIGATING }
