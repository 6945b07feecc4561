/*
 * Builds a centred empty-state column from optional parts, each drawn only when given, in a fixed
 * top-to-bottom order. Gaps are added only between parts that are both present. The footer, button
 * and content slots run in the column's scope, so they can use its alignment modifiers.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Centered empty state: the icon or image, the title, the text (or description) under it, then the
 * footer, button and content slots. A content description makes the block one node for accessibility.
 */
@Composable
fun EmptyResult(
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    image: (@Composable () -> Unit)? = null,
    title: String? = null,
    description: String? = null,
    text: String? = null,
    textColor: Color = Color.Unspecified,
    contentDescription: String? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    buttonUi: (@Composable ColumnScope.() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Merging descendants under one description makes screen readers announce the block as that
    // single description. Without one, the caller's modifier passes through unchanged.
    val described =
        if (contentDescription != null) {
            modifier.semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
        } else {
            modifier
        }
    Column(
        modifier = described,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When both icon and image are given, both are drawn, icon first, and they share the
        // single gap after them.
        if (icon != null || image != null) {
            icon?.invoke()
            image?.invoke()
            Spacer(modifier = Modifier.height(LocalSpacings.current.m))
        }
        if (title != null) {
            Text(
                text = title,
                color = LocalColors.current.labelPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.xlBold
            )
        }
        // The description wins over text: with description "A" and text "B", only "A" shows. The
        // gap above the body appears only when a title was drawn.
        val body = description ?: text
        if (body != null) {
            if (title != null) Spacer(modifier = Modifier.height(LocalSpacings.current.l))
            // An unspecified textColor (the default) falls back to the theme's secondary label
            // colour; any other colour is used as given.
            Text(
                text = body,
                color = textColor.takeOrElse { LocalColors.current.labelSecondary },
                textAlign = TextAlign.Center,
                style = LocalTypography.current.smBold
            )
        }
        footer?.invoke(this)
        buttonUi?.invoke(this)
        content?.invoke(this)
    }
}
