/*
 * Carries one request from the component: open storage with an intent, ask for a permission, or
 * report an undo.
 */
package screenshot

import android.content.Intent

data class ScreenShotViewState(
    val launchStorage: Boolean = false,
    val requestStoragePermissionLauncher: Boolean = false,
    val undoSelectedPhoto: Boolean = false,
    val permission: String = "",
    val intent: Intent? = null,
)
