package nl.ah.appie.app.startup.appupdate

import app.startup.StartupTask
import version.DefaultVersionCodeProvider
import version.VersionCodeProvider

/*
* Checks if the app version has changed since the last start and stores the current version code.
*/
class AppUpdateTask(
    versionCodeProvider: DefaultVersionCodeProvider,
) : StartupTask() {

    private val versionCodeProvider: VersionCodeProvider = versionCodeProvider

    override fun run() {
        val currentVersion = versionCodeProvider.currentVersionCode()
        val lastSavedVersion = versionCodeProvider.storedVersionCode()
        // The stored code is read before it is overwritten, so lastSavedVersion still holds the
        // previous start's value; swapping these two lines would make every start look unchanged.
        versionCodeProvider.saveVersionCode(currentVersion)
        when {
            // Null means no version was ever stored, as on a first start; every branch completes
            // the task.
            lastSavedVersion == null ->
                complete()
            currentVersion != lastSavedVersion ->
                complete()
            else ->
                complete()
        }
    }
}
