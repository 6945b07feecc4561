/*
 * Draws a full-width confirm button whose label is replaced by a small spinner while a submit is
 * loading.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R

/** A form's submit button: full width; while [isLoading] it shows a spinner and takes no clicks. */
@Composable
fun SubmitButton(onClick: () -> Unit, isLoading: Boolean) {
    // Disabling it while loading means taps during a submit never reach onClick. The 16 dp
    // vertical padding sits outside the button.
    Button(onClick = onClick, enabled = !isLoading, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        else Text(stringResource(R.string.alert_dialog_confirm))
    }
}
