package cardsections

/** A section of a product card; [Listener] takes the section's events. */
interface CardSectionView {
    interface Listener
}
