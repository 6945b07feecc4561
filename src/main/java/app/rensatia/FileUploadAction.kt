/*
 * Launches FileRemovedHandler for the given upload form id and file name as a coroutine on the
 * Default dispatcher, tied to the view model's scope.
 */
package app.rensatia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.coroutine.CoroutineLauncher

class FileUploadAction(
    private val viewModel: ZalbeBexViewModel
) : Function2<String, String, Unit> {

    override operator fun invoke(uploadFormId: String, fileName: String) {
        CoroutineLauncher.launch(
            context = Dispatchers.Default,
            scope = viewModel.viewModelScope,
            action = FileRemovedHandler(
                viewModel = viewModel,
                formId = uploadFormId,
                fieldName = fileName
            )
        )
    }
}
