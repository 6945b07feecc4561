/*
 * Groups the Application and the session tracker into one value so that both can be passed
 * together.
 */
package app.shortcuts

import android.app.Application
import app.session.AppSessionTracker

class AppDependencies(
    val application: Application,
    val appSessionPrefs: AppSessionTracker
)
