package concurrency

import ci.l_2

@PublishedApi
internal object FunctionInvokers {
    @Suppress("NOTHING_TO_INLINE")
    inline fun <R> Supplier<R>.invokeWith(p: l_2<*>) = invoke()
}
