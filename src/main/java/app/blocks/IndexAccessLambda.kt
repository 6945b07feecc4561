package app.blocks

import kotlin.jvm.internal.Lambda

class IndexAccessLambda(
    val items: List<*>,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    // Only reads the element at the given index; the result is always null.
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        // Out-of-range indexes throw IndexOutOfBoundsException; the element value is discarded.
        items[index]
        return null
    }
}
