package cardsections

/** The details part of a product card; [Listener] takes its events. */
interface CardDetailsView {
    interface Listener
}
