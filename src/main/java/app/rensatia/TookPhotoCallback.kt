/*
 * Once the camera reports a photo was taken, takes the captured picture URI from the Content view
 * data and runs FileSelectedLambda with it as a one-item list on the IO dispatcher.
 */
package app.rensatia

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import ixnobex.ZalbeBexViewState
import kotlinx.coroutines.launch

class TookPhotoCallback(private val host: ZalbeBexFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(tookPhoto: Boolean) {
        if (tookPhoto == true) {
          host.viewModel.let { viewModel ->
              (viewModel.uiStateFlow.value as? ZalbeBexViewState.Content)?.apply {
                  viewData.capturedPictureUri?.also { picture ->
                      val listUris = listOf(picture)
                      viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { FileSelectedLambda(viewModel, listUris)() }
                  }
              }
          }
        }
    }

}
