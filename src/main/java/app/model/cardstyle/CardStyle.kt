package app.model.cardstyle

/**
 * How a product card and its detail screen are styled: plain, as a bonus offer, or as an online-only
 * product. The companion carries the resolvers written as its extensions.
 */
enum class CardStyle {
    DEFAULT,
    BONUS,
    ETOS;

    companion object
}
