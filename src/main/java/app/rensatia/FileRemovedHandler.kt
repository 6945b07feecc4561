/*
 * Removes one attached file from the matching upload field and publishes a rebuilt content state.
 * It does nothing unless the current view state is Content. It maps over every component, and
 * inside each ZalbeBexFormViewData2 over its fields, replacing only the upload field whose name
 * equals fileId. LayerPropertiesUpdater removes the first attachment whose file name equals
 * fileUrl, and copyWithFiles builds the replacement field.
 */
package app.rensatia

import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class FileRemovedHandler(private val viewModel: ZalbeBexViewModel, private val fileId: String, private val fileUrl: String) {
    suspend fun onFileRemoved() {
        (viewModel.viewState.value as? ZalbeBexViewState.Content)?.apply {
            val components = viewData.zalbeBexViewDataComponents.map {
                if (it is ZalbeBexFormViewData2) {
                    it.copy(fields = it.fields?.map { field ->
                        (field as? ZalbeBexFormUploadViewData)?.let { fileToUpload ->
                            if (fileToUpload.name == fileId) {
                                val files = fileToUpload.attachedFiles.toMutableList()
                                // A new flag is made for each matching field, so each such field
                                // loses at most one file.
                                val hasRemoved = Ref.BooleanRef()
                                files.removeAll(LayerPropertiesUpdater(fileUrl, hasRemoved))
                                viewModel.copyWithFiles(files, fileToUpload)
                            } else field
                        } ?: field
                    })
                } else it
            }
            // The view state is rebuilt from only the updated components and modularZalbeBex; any
            // other viewData fields fall back to their defaults.
            viewModel.mutableViewState.update {
                ZalbeBexViewState.Content(
                    viewData = ZalbeBexViewData(
                        zalbeBexViewDataComponents = components,
                        modularZalbeBex = viewModel.modularZalbeBex
                    )
                )
            }
        }
    }
}
