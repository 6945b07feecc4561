/*
 * Stores an element's previous and next neighbours; the default constructor uses ChainEnd for
 * both.
 */
package app.collections.persistent

import app.collections.internal.ChainEnd

class Node(val previous: Any?, val next: Any?) {
    constructor() : this(ChainEnd, ChainEnd)
}
