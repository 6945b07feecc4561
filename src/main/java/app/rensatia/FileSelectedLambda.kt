package app.rensatia

import android.net.Uri
import android.provider.OpenableColumns
import android.text.format.Formatter
import ixnobex.ZalbeBexFileToUploadViewData

/**
 * Appends the files picked in a content picker (or the photo just taken) to the upload field of the
 * current form and republishes the page content.
 */
class FileSelectedLambda(
    private val viewModel: ZalbeBexViewModel,
    private val uris: List<Uri>,
) {

    suspend operator fun invoke() {
        val context = viewModel.fileUploadCameraUriProvider.context
        val res = context.contentResolver
        // URIs whose metadata query returns null are dropped by mapNotNull, so the selection
        // can be shorter than the input list.
        val selected = uris.mapNotNull { uri ->
            val type = res.getType(uri) ?: ""
            res.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                // Only the first row is read; the display name and size come from that row.
                if (!cursor.moveToFirst()) return@use null
                val name = cursor.getString(nameIndex)
                val size = cursor.getLong(sizeIndex)
                ZalbeBexFileToUploadViewData(name, size, uri, mimeType = type, fileDisplaySize = Formatter.formatShortFileSize(context, size))
            }
        }
        // Nothing is published when the screen is not showing content.
        viewModel.onFilesSelected(selected)
    }
}
