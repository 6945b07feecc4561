/*
 * Holds one Function1 class whose branch is fixed by kind at construction. target is cast to
 * whatever that branch needs, so a mismatched target throws ClassCastException when invoked,
 * except in the last branch, where the cast sits inside runCatching and yields null.
 */
package app.quatevel.ui

import java.lang.reflect.Constructor

// Dispatches on kind: 0 reads a list element, 1 loads a package fragment, any other kind creates a wrapping throwable.
class MultiLambda(@JvmField val target: Any?, @JvmField val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val index = (p1 as Number).toInt()
            (target as List<*>)[index]
            null
        }

        1 -> {
            val fqName = p1 as Ki.c_2
            val provider = target as Xi.a_2
            val builtInsProvider = provider as ki.t_2
            val stream = builtInsProvider.b.c(fqName)
            // A null stream means no fragment is built: the branch returns null and T0 is never
            // called.
            val fragment = if (stream != null) {
                Yi.c_2.a_2.a(fqName, builtInsProvider.a, builtInsProvider.c, stream)
            } else {
                null
            }
            fragment?.T0(provider.d)
            fragment
        }

        else -> {
            val e = p1 as Throwable
            // Any failure inside, such as a constructor that needs arguments or a cause that is
            // already set, becomes null.
            runCatching {
                val instance = (target as Constructor<*>).newInstance() as Throwable
                instance.initCause(e)
                instance
            }.getOrNull()
        }
    }
}
