package app.files

import android.content.Context
import java.io.File

/**
 * Where a flex page form's camera photos go: a folder under the app's cache (which the generic
 * FileProvider shares as "cache"), made on first use, and the context their content URIs are built with.
 */
class FileUploadCameraUriProvider(val context: Context) {
    val cacheDir: Lazy<File> = lazy { File(context.cacheDir, "form_uploads").apply { mkdirs() } }
}
