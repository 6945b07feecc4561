/*
 * Draws one tab-role chip with an icon and a label, tinting both primary when selected and
 * secondary otherwise. ModeToggleRow uses chips in pairs and passes each one its weight and height
 * through modifier.
 */
@file:JvmName("SelectableChipKt")

package app.ui.dialog2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes
import app.design.utils.conditionalModifier
import app.ui.theme3.ThemeLocals

@Composable
fun SelectableChip(
	label: String,
	iconRes: Int,
	selected: Boolean,
	onClick: () -> Unit,
	modifier: Modifier,
) {
	val colors = ThemeLocals.colors
	val selectedColor = colors.current.chipSelectedBackground
	val shape = LocalShapes.current.small
	val spacing = ThemeLocals.spacing
	// The caller's modifier comes first so its weight and height apply to the whole chip. clip
	// follows the selected background so the selectable press indication stays inside the chip
	// shape. The padding comes last so the touch area includes it.
	Row(
		modifier = modifier
			.conditionalModifier(selected) { ColoredModifierLambda(selectedColor, shape).invoke(this) }
			.clip(shape)
			.selectable(selected = selected, enabled = true, role = Role.Tab, onClick = onClick)
			.padding(horizontal = spacing.current.medium, vertical = spacing.current.small),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically,
	) {
		val contentColor = if (selected) {
			colors.current.contentPrimary
		} else {
			colors.current.contentSecondary
		}
		// Icon grows with the user's font scale
		val iconSize = (LocalDensity.current.fontScale * 16).dp
		// At font scale 1.3 the icon is 20.8dp square; its null contentDescription leaves the
		// label text to describe the chip.
		Icon(
			painter = painterResource(iconRes),
			contentDescription = null,
			modifier = Modifier.size(iconSize),
			tint = contentColor,
		)
		Spacer(modifier = Modifier.width(spacing.current.small))
		Text(
			text = label,
			color = contentColor,
			style = ThemeLocals.typography.current.label,
		)
	}
}
