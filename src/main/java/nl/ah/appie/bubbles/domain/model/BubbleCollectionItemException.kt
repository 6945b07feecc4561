package nl.ah.appie.bubbles.domain.model

/** Thrown when a bubble collection item doesn't exist. */
internal class BubbleCollectionItemException : Exception("This bubble item doesn't exist")
