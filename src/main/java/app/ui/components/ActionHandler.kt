/*
 * Routes one Compose callback by kind: 0 keeps digit-only text edits and forwards them as an
 * IntFieldValue, 1 handles an activity result for the alternative-ingredient view model, and any
 * other kind logs out from the settings fragment. The target and argument must be the types their
 * kind expects, otherwise the casts throw ClassCastException.
 */
package app.ui.components

import android.app.Activity
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.cooking.AlternativeIngredientEvent
import app.cooking.AlternativeIngredientViewModel
import app.coroutine.CoroutineLauncher
import app.settings.ui.LogoutCoroutine
import app.settings.ui.SettingsFragment
import app.settings.ui.SettingsViewModel
import logging.Logger

/**
 * Adapter class for Compose callbacks and received data.
 */
class ActionHandler (val target: Any, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val fieldValue = p1 as TextFieldValue
                val onValueChange = target as (IntFieldValue) -> Unit
                if (TextUtils.isDigitsOnly(fieldValue.text)) {
                    // Empty text passes isDigitsOnly and becomes 0, and so does a digit string too
                    // large for Int, such as "99999999999", because toIntOrNull returns null.
                    onValueChange(IntFieldValue(fieldValue.text.toIntOrNull() ?: 0, fieldValue.selection, fieldValue.composition))
                }
            }
            1 -> {
                val result = p1 as ActivityResult
                val vm = target as AlternativeIngredientViewModel
                if (result.resultCode == Activity.RESULT_OK) {
                    val state = vm.selectedRow.value
                    if (state != null) {
                        // The row is cleared before the event carries it, so a later result finds
                        // null and emits nothing.
                        vm.selectedRow.value = null
                        vm.eventChannel.tryEmit(AlternativeIngredientEvent.ProductSelected(state))
                    }
                } else {
                    vm.selectedRow.value = null
                }
            }
            else -> {
                val fragment = target as SettingsFragment
                val vm = fragment.viewModel
                Logger.info("User requested logout")
                CoroutineLauncher.launch(vm.viewModelScope, Dispatchers.Default, null, LogoutCoroutine(vm, null), 2)
                vm.events.value = SettingsViewModel.SettingsDestination.Close
            }
        }
    }
}
