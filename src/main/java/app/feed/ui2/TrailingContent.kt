package app.feed.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.eldevex.albertheijn.R

/**
 * A wallet row's trailing arrow (written from its callers, TransactionRow and ActionItem).
 */
@Composable
fun TrailingContent() {
    Image(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
}
