package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object Extensions {

    /** The view model's own scope, cancelled when it is cleared. */
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** A description entry's text as shown under its caption: without surrounding blanks. */
    fun toCaptionText(text: String): String = text.trim()
}
