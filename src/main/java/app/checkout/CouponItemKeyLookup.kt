/*
 * Reads items at the index, throwing when it is out of range, then always returns null.
 */
package app.checkout

class CouponItemKeyLookup(val items: ArrayList<*>) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(value: Int): Any? {
        items.get(value)

        return null
    }
}
