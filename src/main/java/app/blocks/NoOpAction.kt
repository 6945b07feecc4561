/*
 * Singleton zero-argument callback whose invocation has no effect.
 */
package app.blocks

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
