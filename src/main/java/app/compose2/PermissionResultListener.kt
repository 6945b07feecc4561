/*
 * Handles Dexter's camera-permission answer for the image picker. In both outcomes it offers the
 * gallery when some app resolves ACTION_GET_CONTENT for images. A granted permission also adds the
 * camera intent; a denied one offers no camera. The options are wrapped in a chooser sent through
 * resultLauncher. When neither option exists, the web view's file callback receives null at once.
 * Work runs in the launcher's coroutine scope on the main dispatcher.
 */
package app.compose2

import com.eldevex.albertheijn.R

import android.content.Intent
import android.content.Intent.ACTION_CHOOSER
import android.content.Intent.ACTION_GET_CONTENT
import android.content.Intent.EXTRA_INITIAL_INTENTS
import android.content.Intent.EXTRA_INTENT
import android.content.Intent.EXTRA_TITLE
import androidx.activity.result.ActivityResultLauncher
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import kotlinx.coroutines.launch

class PermissionResultListener(private val launcher: ImageChooserLauncher, private val resultLauncher: ActivityResultLauncher<Intent>) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        // The coroutine runs on Dispatchers.Main, and createCameraIntent moves its file
        // preparation to Dispatchers.Default before resuming here.
        launcher.launch {
            val galleryIntent = Intent(ACTION_GET_CONTENT).apply { type = "image/*" }.let { intent ->
                when (intent.resolveActivity(launcher.context.packageManager)) {
                    null -> null
                    else -> intent
                }
            }

            val cameraIntent = launcher.createCameraIntent()
            if (galleryIntent == null && cameraIntent == null) {
                launcher.filePathCallback?.onReceiveValue(null)
            } else {
                // The gallery becomes the chooser's main intent and the camera an extra initial
                // option. With no gallery app, the camera becomes the main intent and is also
                // listed among the initial intents.
                val intentArray = cameraIntent?.let { arrayOf(it) } ?: emptyArray()
                resultLauncher.launch(Intent(ACTION_CHOOSER).apply {
                    putExtra(EXTRA_INTENT, galleryIntent ?: cameraIntent)
                    putExtra(EXTRA_TITLE, launcher.context.getString(R.string.general_select_source))
                    putExtra(EXTRA_INITIAL_INTENTS, intentArray)
                })
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        // No rationale is shown; the request is cancelled through the token instead.
        token.cancelPermissionRequest()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        launcher.launch {
            val galleryIntent = Intent(ACTION_GET_CONTENT).apply { type = "image/*" }.let { intent ->
                when (intent.resolveActivity(launcher.context.packageManager)) {
                    null -> null
                    else -> intent
                }
            }

            // A denied permission means no camera option, so only the gallery can be offered.
            val cameraIntent: Intent? = null
            if (galleryIntent == null && cameraIntent == null) {
                launcher.filePathCallback?.onReceiveValue(null)
            } else {
                val intentArray = cameraIntent?.let { arrayOf(it) } ?: emptyArray()
                resultLauncher.launch(Intent(ACTION_CHOOSER).apply {
                    putExtra(EXTRA_INTENT, galleryIntent ?: cameraIntent)
                    putExtra(EXTRA_TITLE, launcher.context.getString(R.string.general_select_source))
                    putExtra(EXTRA_INITIAL_INTENTS, intentArray)
                })
            }
        }
    }

}
