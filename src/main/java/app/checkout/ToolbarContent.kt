/*
 * Supplies the toolbar's four children (icon, subtitle, title and shadow), each tagged with a
 * layout id so the parent's constraint sets can place them in both expanded and collapsed form.
 * Clicking the icon calls onCollapse; the icon gets an unbounded ripple and a button role for
 * accessibility. Subtitle and title are marked as headings. The shadow canvas draws through
 * DispatchingLambda index 0, which fades a gradient in once the collapse passes half.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.label.text.ResourceString
import app.label.text.UiText
import app.design.utils.resources
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography

@Composable
internal fun ToolbarContent(
    collapsePercentProvider: () -> Float,
    onCollapse: () -> Unit,
    iconRes: Int,
    subtitle: UiText,
    title: ResourceString,
) {
    run {
        // The interaction source is remembered so ripple state survives recomposition.
        val iconModifier = Modifier.layoutId("icon")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onCollapse,
            )
            .semantics { role = Role.Button }
        Icon(
            painter = painterResource(iconRes),
            tint = LocalColors.current.textPrimary,
            contentDescription = stringResource(R.string.stickershop),
            modifier = iconModifier,
        )
    }
    run {
        Text(
            text = subtitle.resolve(resources()),
            modifier = Modifier.layoutId("subtitle").semantics { heading() },
            color = LocalColors.current.textPrimary
        )
    }

    Text(
        text = title.resolve(resources()),
        modifier = Modifier.layoutId("title").semantics { heading() },
        style = LocalTypography.current.title,
        color = LocalColors.current.textPrimary,
    )
    run {
        // The draw lambda is remembered per provider, so a new DispatchingLambda is built only
        // when the provider instance changes.
        Canvas(
            modifier = Modifier.layoutId("shadow"),
            onDraw = remember(collapsePercentProvider) { DispatchingLambda(collapsePercentProvider, 0) },
        )
    }
}
