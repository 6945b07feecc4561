package bonus

/** The handscanner list's personal bonus row: how many of the basket's items carry a personal bonus. */
data class BraleVikHeaderItem(val count: Int)
