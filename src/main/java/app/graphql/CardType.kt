package app.graphql

/**
 * The loyalty card a feature needs the member to link first: the stamps card or the miles card
 * (ScreenAction.EnableSeldeNex carries it; the handlers track its name).
 */
enum class CardType {
    STAMPS,
    MILES,
}
