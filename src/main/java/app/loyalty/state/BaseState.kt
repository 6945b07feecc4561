/*
 * Root of the loyalty screen states; enabled defaults to true.
 */
package app.loyalty.state

sealed class BaseState(
    private val enabled: Boolean = true
) {
    open fun isEnabled(): Boolean = enabled
}
