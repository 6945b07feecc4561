/*
 * Provides two composable lambdas: a tab-item slot that draws nothing for any TabItemData, and a
 * RowScope footer showing one string resource.
 */
package app.callbacks2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tabs3.TabItemData

internal val emptyTabItemContent: @Composable (TabItemData) -> Unit = {}

internal val sheetFooterLambda: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = 2131953206)) }
