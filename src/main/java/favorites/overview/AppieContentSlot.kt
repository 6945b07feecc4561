/*
 * Provides two slot composables: one shows a snackbar host for a pending snackbar held in observed
 * state, the other shows a UiText resolved against the current resources.
 */
package favorites.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.design.utils.ValueHolder
import app.design.utils.resources
import app.label.text.UiText
import app.settings.SnackbarData
import app.settings.SnackbarHost

@Composable
fun AppieContentSlot(
    hostScope: Any,
    slot: State<ValueHolder<SnackbarData>?>,
) {
    // Nothing is shown while the state holds null.
    slot.value?.let {
        SnackbarHost(
            snackbar = it.value,
            onSnackBarDismissed = remember(it) { ConsumeAction(holder = it) },
        )
    }
}

@Composable
fun AppieContentSlot(scope: RowScope, text: UiText) {
    Text(text = text.resolve(resources = resources()))
}
