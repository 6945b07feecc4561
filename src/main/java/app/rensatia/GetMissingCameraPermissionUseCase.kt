package app.rensatia

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The camera permissions a form's photo upload needs that the app does not hold yet.
 */
class GetMissingCameraPermissionUseCase(private val context: Context) {
    operator fun invoke(): List<String> =
        listOf(Manifest.permission.CAMERA).filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
}
