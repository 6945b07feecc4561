package destination

/** Where the football passion opt-in goes when it closes. */
enum class OptInDestination {
    SHOW_STAMPS_OVERVIEW,
}
