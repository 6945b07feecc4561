package ui2

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

object SearchTopBarClearSuspend {
    // Effect body: focuses the search field while the query is shorter than three characters.
    fun invoke(query: String, textFieldState: FocusRequester): suspend CoroutineScope.() -> Unit = {
        if (query.length < 3) {
            // Runs only for queries of zero to two characters; longer queries leave the target
            // untouched.
            textFieldState.requestFocus()
        }
    }
}
