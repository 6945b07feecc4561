/*
 * Lays out a full-screen confirmation with a close icon at the top start, an optional image, a
 * centred title and message, and a full-width button pinned to the bottom. All texts come from
 * SeldeNexConfirmData and are resolved against the current resources. The two callbacks go
 * straight to the close icon and the main button.
 */
package app.lambda

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import bonus.card.SeldeNexConfirmData
import image.source.ImageSource

@Composable
fun PrimaryButtonScreen(
    viewModel: SeldeNexConfirmData,
    onClose: () -> Unit,
    onClick: () -> Unit,
) {
    // Read once and reused for the title, the message and the button label.
    val resources = LocalContext.current.resources
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Align.Start overrides the column's centring for this one child only.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.Start)) {
            Icon(Icons.Filled.Close, contentDescription = "Close")
        }
        (viewModel.image as? ImageSource.Resource)?.let {
            // Only an ImageSource.Resource is drawn, at 120 dp. Any other image kind draws nothing
            // here, and the title moves up.
            Image(painterResource(it.resId), contentDescription = null, modifier = Modifier.size(120.dp))
        }
        Text(viewModel.title.resolve(resources), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(viewModel.message.resolve(resources), textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        // The weighted spacer takes all height the column has left. This pushes the button to the
        // bottom; without it the button would sit right under the message.
        Spacer(Modifier.weight(1f))
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(viewModel.buttonLabel.resolve(resources))
        }
    }
}
