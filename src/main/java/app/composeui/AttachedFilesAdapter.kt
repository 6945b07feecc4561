package app.composeui

import app.zalbebex.ZalbeBexFile
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormUploadViewData

/**
 * Reports the current attachment list for an upload field, passing the flag on as the answer's
 * file error.
 */
class AttachedFilesAdapter(
    val callback: (input1: String, input2: ZalbeBexFormAnswer) -> Unit,
    val source: ZalbeBexFormUploadViewData
) : (List<ZalbeBexFileToUploadViewData>, Boolean) -> Unit {
    override fun invoke(
        attachedFiles: List<ZalbeBexFileToUploadViewData>,
        b: Boolean
    ) = callback(
        source.name, ZalbeBexFormAnswer.ZalbeBexFiles(filePaths = attachedFiles.map {
            // Each attachment keeps its path, MIME type and file name; an empty list is reported
            // as an empty input.
            ZalbeBexFile(
                uri = it.filePath,
                mimeType = it.mimeType,
                fileName = it.fileName
            )
        }, fileError = b)
    )
}
