package app.rensatia

import android.net.Uri
import android.provider.OpenableColumns
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexFormViewData
import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewState
import kotlinx.coroutines.flow.update

/**
 * Appends the files picked in a content picker to the upload field of the current form and
 * republishes the page content.
 */
private class FileSelectedLambda(
    private val uris: List<Uri>,
    private val viewModel: ZalbeBexViewModel
) {

    suspend operator fun invoke() {
        val res = viewModel.mediaDependencies.context.contentResolver
        // map uri to ZalbeBexFileToUploadViewData
        val selected = if(res != null) {
            // URIs whose metadata query returns null are dropped by mapNotNull, so the selection
            // can be shorter than the input list.
            uris.mapNotNull { uri ->
                val type = res.getType(uri) ?: ""
                res.query(uri, null, null, null, null)?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // Only the first row is read; the display name and size come from that row.
                    cursor.moveToFirst()
                    val name = cursor.getString(nameIndex)
                    val size = cursor.getLong(sizeIndex)
                    cursor.close()
                    ZalbeBexFileToUploadViewData(name, size, uri, type = type, sizeText = viewModel.mediaDependencies.fileSizeFormatter.format(size))
                }
            }
        } else emptyList()
        // update list of items with only upload form changed
        val list = (viewModel.screenState.stateFlow.value as? ZalbeBexViewState.Content)?.viewData?.let { viewData ->
            val uploadId = viewData.uploadFormId
            // Components other than forms, and form fields other than the one named by
            // uploadFormId, pass through unchanged.
            viewData.zalbeBexViewDataComponents.map { it ->
                when(it) {
                    is ZalbeBexFormViewData -> {
                        it.copy(fields = it.fields?.map {
                            if(it is ZalbeBexFormUploadViewData && it.name == uploadId) {
                                // Copies the attached files so new selections are appended after
                                // the existing ones without touching the old list.
                                val files = ArrayList(it.attachedFiles)
                                files.addAll(selected)
                                ZalbeBexViewModel.withUploadedFiles(files, it)
                            } else it
                        })
                    }
                    else -> it
                }
            }

        }

        // Nothing is published when the screen is not showing content.
        list?.let { components ->
            viewModel.viewStateFlow.update {
                ZalbeBexViewState.Content(
                    ZalbeBexViewData(
                        zalbeBexViewDataComponents = components,
                        isSelnoRixEnabled = viewModel.isSelnoRixEnabled
                    )
                )
            }
        }
    }

}
