package permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers a launcher that asks for one permission and hands the callback whether it was granted.
 * Like any result registration, it must be made before the activity is started.
 */
fun ComponentActivity.registerForPermissionResult(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onResult(isGranted) }
