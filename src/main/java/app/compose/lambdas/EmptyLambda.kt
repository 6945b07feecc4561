/*
 * A one-argument function that ignores its input and returns null; instance is the shared copy.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Lambda

class EmptyLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        val instance = EmptyLambda(arity = 1)
    }

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
