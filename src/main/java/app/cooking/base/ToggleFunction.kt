/*
 * Flips cook mode in the recipe detail state. A first check on state ends the call unless the
 * recipe is loaded and its cook mode is a CookModeSwitch. The loop repeats that check on
 * mutableState and writes a copy with the switch inverted.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.recipe.viewdata.CookMode.CookModeSwitch

class ToggleFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.state.value.asLoaded() ?: return
        val cookMode = (loadedState.recipeDetail.cookModeViewData as? CookModeSwitch) ?: return
        // Retry until the compare-and-set of the new state succeeds
        while (true) {
            val prevState = viewModel.mutableState.value
            val loadedState = prevState.asLoaded() ?: return
            val cookMode = (loadedState.recipeDetail.cookModeViewData as? CookModeSwitch) ?: return
            // compareAndSet succeeds only if prevState is still current, so an update that landed
            // in between is not lost; the loop rereads and retries. For example, an enabled switch
            // becomes CookModeSwitch(false).
            if (viewModel.mutableState.compareAndSet(
                    prevState,
                    loadedState.copy(
                        recipeDetail = loadedState.recipeDetail.copy(
                            cookModeViewData = CookModeSwitch(!cookMode.isEnabled)
                        )
                    )
                )
            ) {
                return
            }
        }
    }
}
