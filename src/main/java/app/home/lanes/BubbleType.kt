package app.home.lanes

/**
 * How a bubble of a bubbles lane is drawn: already viewed, a bonus bubble, a Christmas bubble, a
 * price favourites bubble, or the default.
 */
enum class BubbleType {
    VIEWED,
    BONUS,
    CHRISTMAS,
    PRICE_FAVOURITES,
    DEFAULT,
}
