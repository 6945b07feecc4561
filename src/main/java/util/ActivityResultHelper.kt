package util

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

object ActivityResultHelper {
    /** A launcher that asks for one runtime permission; [callback] gets whether it was granted. */
    @JvmStatic
    fun registerLauncher(activity: ComponentActivity, callback: ActivityResultCallback<Boolean>): ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), callback)
}
