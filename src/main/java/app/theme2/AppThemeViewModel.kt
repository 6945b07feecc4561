/*
 * Theme view model that forwards all AppThemeDelegate calls to the injected delegate and seeds its
 * state flow with the theme the delegate reports at construction; nothing shown here updates that
 * state afterwards.
 */
package app.theme2

import androidx.lifecycle.ViewModel
import app.theme4.AppThemeDelegate
import kotlinx.coroutines.flow.MutableStateFlow

internal class AppThemeViewModel(
    private val appThemeDelegate: AppThemeDelegate,
) : ViewModel(),
    AppThemeDelegate by appThemeDelegate {
    private val initialState = AppThemeScreenState(selectedAppTheme = appThemeDelegate.getAppTheme().value)
    private val _state = MutableStateFlow(initialState)
    val state = _state
}
