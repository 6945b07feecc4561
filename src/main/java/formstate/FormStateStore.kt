package formstate

import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the state of the form on show, as the form's callbacks report it; null until one reports.
 */
object FormStateStore {
    private val state = MutableStateFlow<FormState?>(null)

    val formState: StateFlow<FormState?> = state.asStateFlow()

    suspend fun setState(formState: FormState) {
        state.emit(formState)
    }
}
