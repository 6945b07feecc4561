package app.navigation.destinations

/**
 * The two pages of the bonus overview, in pager order: the highlighted offers, then all offers.
 */
enum class BonusPage {
    HighlightedBonus,
    AllBonus,
}
