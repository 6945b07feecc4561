/*
 * Wraps a d_2 body and converts it once, when the object is built, into a single o_2 content
 * chosen by the delegate's subtype. Calls a() through d() go straight to the delegate. Each e()
 * call passes that same content, callContext, the delegate's a() value and the listener to
 * kh.b_2.a.
 */
package http

import io.ktor.utils.io.f_2
import io.ktor.utils.io.o_2
import io.ktor.utils.io.x_2
import kotlin.coroutines.CoroutineContext
import mh.B_2
import nh.d_2
import app.coroutine.q0_2

class ObservableOutgoingContent(
    private val delegate: d_2,
    private val callContext: CoroutineContext,
    private val listener: suspend (bytesSentTotal: Long, contentLength: Long) -> Unit
) : d_2.c_2() {
    /**
     * The d_3 branch calls x_2.a while the object is being constructed, not when e() is called.
     */
    private val content: o_2 = when (delegate) {
        is d_2.a_2 -> delegate.e().let { f_2.a(it) }
        is d_2.b_2 -> o_2.a_2.b.value
        is d_2.c_2 -> delegate.e()
        is d_2.d_3 -> x_2.a(
            q0_2.a,
            callContext,
            true
        ) { delegate.e(o1()) }.b
    }

    override fun a(): Long? = delegate.a()
    override fun b(): mh.c_2? = delegate.b()
    override fun c(): mh.o_2 = delegate.c()
    override fun d(): B_2? = delegate.d()

    override fun e(): o_2 {
        return kh.b_2.a(content, callContext, delegate.a(), listener)
    }
}
