/*
 * Describes one file to upload: its name, numeric size, Uri, MIME type and display-size text.
 */
package ixnobex

import android.net.Uri

data class ZalbeBexFileToUploadViewData(
    val fileName: String,
    val fileSize: Long,
    val filePath: Uri,
    val mimeType: String,
    val fileDisplaySize: String,
)
