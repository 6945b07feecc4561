/*
 * Cook-mode control: either an on/off switch carrying its state, or step-by-step cooking.
 */
package app.recipe.viewdata

sealed class CookMode {
    data class CookModeSwitch(
        val isEnabled: Boolean,
    ) : CookMode()
    data object StepByStepCooking : CookMode()
}
