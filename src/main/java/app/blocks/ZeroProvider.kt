/*
 * Singleton supplier whose every invocation returns the constant 0.
 */
package app.blocks

object ZeroProvider : () -> Int {
    override fun invoke(): Int = 0
}
