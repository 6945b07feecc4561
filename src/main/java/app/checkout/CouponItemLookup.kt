/*
 * Reads items at the index, throwing when it is out of range, then always returns null.
 */
package app.checkout

class CouponItemLookup(val items: List<*>) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        items.get(value)

        return null
    }
}
