/*
 * Ignores both arguments: functionType 0 returns Unit, and any other value returns w_2(6).
 */
package app.callbacks5

import y1.w_2

class SwitchingFunction(val functionType: Int) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        return when (functionType) {
            0 -> Unit
            else -> w_2(6)
        }
    }
}
