/*
 * Holds shared composable lambdas; the top bar header renders TitledContent with an empty title
 * and zero elevation.
 */
package app.compose6

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.TitledContent

public object ComposableSingletons {

  @JvmField
  public val emptyTitle: @Composable () -> Unit = {}

  @JvmField
  public val topContentHeader: @Composable () -> Unit = {
    TitledContent(
      title = emptyTitle,
      elevation = 0.dp,
    )
  }
}
