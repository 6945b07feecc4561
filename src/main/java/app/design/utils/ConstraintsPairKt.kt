package app.design.utils

/**
 * The first value comes from i and the second from h.
 */
fun unpackSize(packed: Long): Pair<Int, Int> = Pair(G1.b_2.i(packed), G1.b_2.h(packed))
