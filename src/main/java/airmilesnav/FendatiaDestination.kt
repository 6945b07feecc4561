package airmilesnav

/** Where the Fendatia screen opens: its overview or the donations. */
enum class FendatiaDestination {
    OVERVIEW,
    DONATION
}
