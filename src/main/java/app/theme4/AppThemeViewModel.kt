/*
 * Gives UI code a ViewModel that passes the theme flow straight through from the injected
 * delegate.
 */
package app.theme4

import androidx.lifecycle.ViewModel
import apptheme.AppTheme
import kotlinx.coroutines.flow.StateFlow

class AppThemeViewModel(private val appThemeDelegate: AppThemeDelegate) : ViewModel(), AppThemeDelegate {

    override fun getAppTheme(): StateFlow<AppTheme> = appThemeDelegate.getAppTheme()
}
