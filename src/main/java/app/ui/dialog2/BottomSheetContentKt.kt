/*
 * Builds a white bottom sheet with rounded top corners and a height capped below the status bar.
 * It holds a close button, a centred heading, a two-chip toggle between the STORE and ECOM tabs,
 * and a body chosen by the selected tab. The selected tab comes only from viewData, and chip
 * clicks only report the tapped tab through onTabSelected. The caller must therefore supply a new
 * viewData before the toggle and the body can change. Clicks in the body go straight to the
 * caller's callbacks.
 */
@file:JvmName("BottomSheetContentKt")

package app.ui.dialog2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes
import app.bottomsheet.BottomSheetContentViewData
import app.bottomsheet.BottomSheetTab
import app.ui.theme3.ThemeLocals

/**
 * Extra gap kept between the status bar and the highest point the sheet may reach.
 */
private val contentSpacingDp = 56.dp

@Composable
fun BottomSheetContent(
	viewData: BottomSheetContentViewData,
	onTabSelected: (BottomSheetTab) -> Unit,
	onContinueClicked: () -> Unit,
	onSelectSlotClicked: () -> Unit,
	onCloseClicked: () -> Unit,
	onShown: () -> Unit,
) {
	// Keyed on Unit, so onShown runs once when the sheet enters composition and not again on
	// recomposition.
	LaunchedEffect(Unit) {
		onShown()
	}
	// Keeps the sheet below the status bar and a fixed top offset
	val maxHeight = LocalConfiguration.current.screenHeightDp.dp - LocalDensity.current.run {
		// The status bar inset comes in pixels and is converted to dp with the current density so
		// it can be subtracted from screenHeightDp; an 800dp screen with a 24dp status bar gives a
		// cap of 800 - 24 - 56 = 720dp.
		WindowInsets.statusBars.getTop(this).toDp()
	} - contentSpacingDp
	val tab = viewData.selectedTab
	// sizeIn only caps the height, so short content keeps its natural height; only the two top
	// corners are rounded.
	Column(
		modifier = Modifier
			.sizeIn(maxHeight = maxHeight)
			.background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)),
	) {
		CloseIconButton(onCloseClicked)
		Column(
			modifier = Modifier.padding(horizontal = ThemeLocals.spacing.current.xLarge),
		) {
			DescriptionText(stringResource(2131954560))
			ModeToggleRow(selectedTab = tab, onTabSelected = onTabSelected)
			GarleTroContent(
				tab = tab,
				viewData = viewData,
				onContinueClicked = onContinueClicked,
				onSelectSlotClicked = onSelectSlotClicked,
			)
		}
	}
}

@Composable
internal fun CloseIconButton(onClick: () -> Unit) {
	IconButton(
		onClick = onClick,
		colors = IconButtonDefaults.iconButtonColors(contentColor = ThemeLocals.colors.current.contentPrimary),
		content = titleLambda,
	)
}

@Composable
private fun GarleTroContent(
	tab: BottomSheetTab,
	viewData: BottomSheetContentViewData,
	onContinueClicked: () -> Unit,
	onSelectSlotClicked: () -> Unit,
) {
	// Both branches pass showContentImages as showIcon and share the continue callback; only ECOM
	// also gets the select-slot callback.
	when (tab) {
		BottomSheetTab.STORE -> {
			ContinueButtonScreen(
				showIcon = viewData.showContentImages,
				onContinueClicked = onContinueClicked,
			)
		}
		BottomSheetTab.ECOM -> {
			ChooseSlotScreen(
				showIcon = viewData.showContentImages,
				onContinueClicked = onContinueClicked,
				onChooseSlotClick = onSelectSlotClicked,
			)
		}
	}
}

@Composable
private fun ModeToggleRow(
	selectedTab: BottomSheetTab,
	onTabSelected: (BottomSheetTab) -> Unit,
) {
	val spacing = ThemeLocals.spacing
	// Modifier order matters here: the top padding sits outside the tinted track, and the xxs
	// padding insets the chips inside it. IntrinsicSize.Max together with each chip's
	// fillMaxHeight makes both chips as tall as the taller one, and never shorter than 40dp.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.heightIn(min = 40.dp)
			.height(IntrinsicSize.Max)
			.padding(top = spacing.current.large)
			.background(ThemeLocals.colors.current.surfaceSecondary, LocalShapes.current.medium)
			.padding(spacing.current.xxs)
			.selectableGroup(),
	) {
		// Equal weights split the width evenly; a chip counts as selected only when its tab equals
		// selectedTab.
		SelectableChip(
			label = stringResource(2131954556),
			iconRes = 2131232366,
			selected = selectedTab == BottomSheetTab.STORE,
			onClick = { onTabSelected(BottomSheetTab.STORE) },
			modifier = Modifier.fillMaxHeight().weight(1.0f),
		)
		SelectableChip(
			label = stringResource(2131954552),
			iconRes = 2131232399,
			selected = selectedTab == BottomSheetTab.ECOM,
			onClick = { onTabSelected(BottomSheetTab.ECOM) },
			modifier = Modifier.fillMaxHeight().weight(1.0f),
		)
	}
}

@Composable
internal fun DescriptionText(text: String) {
	// Remembered so recompositions reuse the same semantics block; kind 0 marks the text as an
	// accessibility heading.
	val lambda = remember { GarleTroLambda(0) }
	Text(
		text = text,
		modifier = Modifier
			.fillMaxWidth()
			.semantics(mergeDescendants = false, properties = { lambda.invoke(this) }),
		color = ThemeLocals.colors.current.contentPrimary,
		textAlign = TextAlign.Center,
		style = ThemeLocals.typography.current.title,
	)
}
