/*
 * Defines composable slots for the filter sheet: a close icon, an icon button that shows that icon
 * and dispatches an action on the sheet scope, and the apply button's text label.
 */
package app.filter.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.favorites.signin.DispatchAction
import app.ui.components.BottomSheetScope

/**
 * Слоты фильтр-панели: иконка, кнопка с этой иконкой и текст кнопки.
 */
val titleText: @Composable () -> Unit =
    @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.cdFilter),
        )
    }

/**
 * The DispatchAction is remembered per BottomSheetScope, so each click invokes the same instance
 * until the scope changes.
 */
val closeButton: @Composable (BottomSheetScope) -> Unit = {
    val onClick = remember(it) { DispatchAction(it, 1) }
    IconButton(onClick = { onClick() }, content = titleText)
}

val applyButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.filterApply),
    )
}
