/*
 * Holds a Context and a mutable state flow seeded from ContextProvider.fromContext for it.
 */
package app.context

import android.content.Context
import app.helpers.ContextProvider
import kotlinx.coroutines.flow.MutableStateFlow

class ContextHolder(val context: Context) {
    val stateFlow = MutableStateFlow(ContextProvider.fromContext(context))
}
