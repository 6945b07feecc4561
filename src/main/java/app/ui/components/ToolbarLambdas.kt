/*
 * Provides an empty RowScope composable for toolbar slots that show nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

public val toolbarLambda: @Composable RowScope.() -> Unit = {}
