/*
 * Takes the picked URIs and runs FileSelectedLambda with them on the IO dispatcher within the host
 * view model's scope, even when the list is empty.
 */
package app.rensatia

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImageUrisCallback(private val host: ZalbeBexFragment) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(uris: List<Uri>) {
        host.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { FileSelectedLambda(viewModel, uris)() }
        }
    }
}
