/*
 * Shows an error state's category title as plain text, resolved against the current resources each
 * time it is composed.
 */
package app.productgrid

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.design.utils.resources
import app.viewdata2.CategoryState

internal class ContentRenderer(private val content: CategoryState.ErrorState) {
  @Composable
  operator fun invoke() {
    val title = content.categoryTitle
    Text(text = title.resolve(resources()))
  }
}
