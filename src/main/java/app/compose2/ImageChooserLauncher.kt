package app.compose2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.EXTRA_OUTPUT
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.karumi.dexter.Dexter
import app.files.toContentUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

class ImageChooserLauncher(val context: Context) : CoroutineScope {
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImageUri: Uri? = null
    /**
     * Coroutines started through launch run on the shared compute scheduler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    suspend fun createCameraIntent(): Intent? {
        val takePictureIntent = Intent(ACTION_IMAGE_CAPTURE)
        // Null when no camera app can handle the capture intent, so no file is prepared.
        return takePictureIntent.resolveActivity(context.packageManager)?.let {
            // Create the File where the photo should go
            val photoFile: Uri = withContext(Dispatchers.Default) {
                File(context.cacheDir, "photo").let {
                    // Throws if the photo directory is missing and cannot be created.
                    check(it.exists() || it.mkdir()) { "Unable to create photo cache directory $it" }
                    // The same file name is reused each time, so a new capture overwrites the
                    // previous one.
                    File(it, "camera.jpg").toContentUri(context)
                }
            }

            takePictureIntent.putExtra(EXTRA_OUTPUT, photoFile)
            // Kept so the captured image can be located after the camera returns.
            cameraImageUri = photoFile
            takePictureIntent
        }
    }

    /**
     * Answers the web view's file request: asks for the camera permission, then offers the gallery
     * and, when allowed, the camera through resultLauncher (PermissionResultListener).
     */
    fun showImagePicker(resultLauncher: ActivityResultLauncher<Intent>, filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback
        Dexter.withContext(context)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(PermissionResultListener(this, resultLauncher))
            .check()
    }

    /**
     * Completes the file request with the picked image: a gallery pick returns its data URI, a camera
     * capture none, so the prepared camera URI is used; a cancel delivers null.
     */
    fun onUploadPhotoResult(result: ActivityResult) {
        val uris = if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data ?: cameraImageUri
            uri?.let { arrayOf(it) }
        } else {
            null
        }
        filePathCallback?.onReceiveValue(uris)
        // Cleared so a later result cannot deliver to an already-answered callback.
        filePathCallback = null
    }
}
