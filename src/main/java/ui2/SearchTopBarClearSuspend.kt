package ui2

import T0.s_2
import kotlinx.coroutines.CoroutineScope

object SearchTopBarClearSuspend {
    // Effect body: acts on the focus target while the query is shorter than three characters.
    fun invoke(query: String, textFieldState: s_2): suspend CoroutineScope.() -> Unit = {
        if (query.length < 3) {
            // Runs only for queries of zero to two characters; longer queries leave the target
            // untouched.
            textFieldState.a()
        }
    }
}
