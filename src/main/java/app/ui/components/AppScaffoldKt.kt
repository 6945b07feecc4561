/*
 * Wraps the Material Scaffold so that a screen takes its drawer shape, drawer elevation and
 * colours from the app's theme composition locals rather than from Material defaults. Every
 * argument, whether defaulted or supplied, goes to Scaffold unchanged, so slot layout, snackbar
 * handling and drawer behaviour stay the library's own.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.material.contentColorFor
import app.ui.theme3.LocalColors
import app.ui.tokens.LocalElevations
import app.ui.theme3.LocalShapes

/**
 * Use this Composable to build a screen container.
 */
@Composable
public fun AppScaffold(
	modifier: Modifier = Modifier,
	scaffoldState: ScaffoldState = rememberScaffoldState(),
	topBar: @Composable () -> Unit = {},
	bottomBar: @Composable () -> Unit = {},
	snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
	floatingActionButton: @Composable () -> Unit = {},
	floatingActionButtonPosition: FabPosition = FabPosition.End,
	isFloatingActionButtonDocked: Boolean = false,
	drawerContent: @Composable (ColumnScope.() -> Unit)? = null,
	drawerGesturesEnabled: Boolean = true,
	drawerShape: Shape = LocalShapes.current.large,
	drawerElevation: Dp = LocalElevations.current.medium,
	drawerBackgroundColor: Color = LocalColors.current.surface,
	drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
	drawerScrimColor: Color = LocalColors.current.scrim,
	backgroundColor: Color = LocalColors.current.background,
	contentColor: Color = contentColorFor(backgroundColor),
	content: @Composable (PaddingValues) -> Unit,
) {
	// Defaults are evaluated in parameter order at the call site, which is why drawerContentColor
	// and contentColor can derive from the colours declared just above them. Passing only
	// backgroundColor therefore also changes the default contentColor to contentColorFor of that
	// colour. A null drawerContent, the default, gives Scaffold no drawer, and the drawer
	// parameters then have no visible effect.
	Scaffold(
		modifier = modifier,
		scaffoldState = scaffoldState,
		topBar = topBar,
		bottomBar = bottomBar,
		snackbarHost = snackbarHost,
		floatingActionButton = floatingActionButton,
		floatingActionButtonPosition = floatingActionButtonPosition,
		isFloatingActionButtonDocked = isFloatingActionButtonDocked,
		drawerContent = drawerContent,
		drawerGesturesEnabled = drawerGesturesEnabled,
		drawerShape = drawerShape,
		drawerElevation = drawerElevation,
		drawerBackgroundColor = drawerBackgroundColor,
		drawerContentColor = drawerContentColor,
		drawerScrimColor = drawerScrimColor,
		backgroundColor = backgroundColor,
		contentColor = contentColor,
		content = content,
	)
}
