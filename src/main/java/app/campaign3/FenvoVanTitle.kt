package app.campaign3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.eldevex.albertheijn.R

/**
 * Written from its caller (StampsScreenKt's error state, where no campaign is loaded): the app bar's title of the
 * digital savings screen.
 */
@Composable
internal fun FenvoVanTitle() {
    Text(text = stringResource(R.string.digital_savings_bottom_tile_savings), maxLines = 1, overflow = TextOverflow.Ellipsis)
}
