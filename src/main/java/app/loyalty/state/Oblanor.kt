/*
 * Singleton BaseState leaf, enabled through the default constructor value.
 */
package app.loyalty.state

data object Oblanor : BaseState()
