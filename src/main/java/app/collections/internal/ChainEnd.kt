package app.collections.internal

/**
 * Stands at either end of a persistent set's insertion-order chain: a node's previous or next
 * when it has no neighbour on that side.
 */
object ChainEnd
