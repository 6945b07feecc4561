package app.composeui

import app.zalbebex.ZalbeBexFile
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormUploadViewData

/**
 * Reports the current attachment list for an upload field, passing the flag on as the input's
 * enabled state.
 */
class AttachedFilesAdapter(
    val callback: (input1: String, input2: ZalbeBexFormAnswer) -> Unit,
    val source: ZalbeBexFormUploadViewData
) : (List<ZalbeBexFileToUploadViewData>, Boolean) -> Unit {
    override fun invoke(
        attachedFiles: List<ZalbeBexFileToUploadViewData>,
        b: Boolean
    ) = callback(
        source.name, ZalbeBexFormAnswer.ZalbeBexFormFiles(values = attachedFiles.map {
            // Each attachment keeps its path, MIME type and file name; an empty list is reported
            // as an empty input.
            ZalbeBexFile(
                filePath = it.filePath,
                mimeType = it.mimeType,
                filename = it.fileName
            )
        }, enabled = b)
    )
}
