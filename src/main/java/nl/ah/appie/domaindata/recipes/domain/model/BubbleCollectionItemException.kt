package nl.ah.appie.domaindata.recipes.domain.model

/**
 * Exception for when a bubble item doesn't exist.
 */
class BubbleCollectionItemException : Exception("This bubble item doesn't exist")
