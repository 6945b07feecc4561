/*
 * Ignores its argument and returns null, and the companion holds one reusable instance.
 */
package app.catalog2

import kotlin.jvm.internal.Lambda

class NullSelector : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? {
        return null
    }

    companion object {
        val instance: NullSelector = NullSelector()
    }
}
