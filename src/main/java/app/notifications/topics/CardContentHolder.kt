/*
 * Holds a single shared composable lambda that renders the topics card content.
 */
package app.notifications.topics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object CardContentHolder {
    val cardContent: @Composable ColumnScope.() -> Unit = { CardContentComposable() }
}
