package hints

/** The test hint of the [this]-th item of a list: the item's name and its position ("offerCard3"). */
fun Int.indexHint(name: String): String = name + this
