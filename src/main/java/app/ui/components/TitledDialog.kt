/*
 * Builds a dialog whose body is a column with a title row above caller content, hosted by
 * BaseDialog. The default title bar puts optional header content, the title text and optional
 * toolbar content in one Row. TitledDialog forwards to Dialog and leaves the text style, enabled
 * flag and title bar at their defaults.
 */
@file:JvmName("TitledDialog")

package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.theme3.LocalTypography as LocalTextStyles

/**
 * The default titleBar reads headerContent, title, style and toolbarContent. A custom titleBar
 * replaces all four, so they are then ignored.
 */
@Composable
internal fun Dialog(
    modifier: Modifier,
    headerContent: (@Composable RowScope.() -> Unit)? = null,
    toolbarContent: (@Composable RowScope.() -> Unit)? = DialogDefaults.toolbarContent,
    title: String,
    style: TextStyle = LocalTextStyles.current.title,
    onDismiss: () -> Unit,
    enabled: Boolean = true,
    shape: Shape,
    titleBar: @Composable RowScope.() -> Unit = {
        headerContent?.invoke(this)
        Text(
            text = title,
            style = style
        )
        toolbarContent?.invoke(this)
    },
    content: @Composable () -> Unit,
) {
    // The modifier applies to the inner Column, not to the dialog surface. Shape and enabled go to
    // BaseDialog.
    BaseDialog(
        onDismiss = onDismiss,
        shape = shape,
        enabled = enabled,
    ) {
        Column(
            modifier = modifier
        ) {
            // The title bar is laid out above the content, inside the same column.
            Row { titleBar() }
            content()
        }
    }
}

/**
 * A [Dialog] titled [title], with optional [headerActions] before the title and [trailingActions]
 * after it.
 */
@Composable
fun TitledDialog(
    modifier: Modifier,
    title: String,
    onDismiss: () -> Unit,
    shape: Shape,
    headerActions: (@Composable RowScope.() -> Unit)? = null,
    trailingActions: (@Composable RowScope.() -> Unit)? = DialogDefaults.toolbarContent,
    content: @Composable () -> Unit,
) {
    // Because style, enabled and titleBar keep their defaults, the title uses the theme's title
    // style and the dialog is always enabled.
    Dialog(
        modifier = modifier,
        headerContent = headerActions,
        toolbarContent = trailingActions,
        title = title,
        onDismiss = onDismiss,
        shape = shape,
        content = content,
    )
}
