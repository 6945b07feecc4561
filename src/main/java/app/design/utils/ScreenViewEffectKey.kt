/*
 * Pairs the caller's key with the started flag as one effect key.
 */
package app.design.utils

data class ScreenViewEffectKey(
    val customKey: Any?,
    val isLifecycleStateStarted: Boolean
)
