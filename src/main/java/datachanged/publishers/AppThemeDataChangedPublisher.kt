/*
 * Turns each app theme emission from the delegate into a THEME host event, signalling a change
 * without passing the theme itself.
 */
package datachanged.publishers

import app.datachanged.DataSource
import app.datachanged.HostEventType
import app.theme4.AppThemeDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppThemeDataChangedPublisher(
    private val appThemeDelegate: AppThemeDelegate
) : DataSource {


    override val flow: Flow<HostEventType> get() {
        return appThemeDelegate.getAppTheme().map {
            HostEventType.THEME
        }
    }
}
