package concurrency

import kotlin.reflect.KProperty
@PublishedApi
internal object FunctionInvokers {
    @Suppress("NOTHING_TO_INLINE")
    inline fun <R> Supplier<R>.invokeWith(p: KProperty<*>) = invoke()
}
