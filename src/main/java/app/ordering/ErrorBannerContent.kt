/*
 * Shows the retry button in the orders error view, and a click calls onRefresh.
 */
package app.ordering

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.button2.button

@Composable
fun ErrorBannerContent(onRefresh: () -> Unit) {
  button(label = stringResource(R.string.common_error_retry), onClick = onRefresh)
}
