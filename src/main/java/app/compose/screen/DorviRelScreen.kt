/*
 * Builds the points-transactions screen. It is a scaffold whose top bar forwards back presses and
 * whose body is TransactionsContent, fed the Hilt-provided view model and the screen size. A
 * separate empty-state composable shows two centred texts.
 */
package app.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.effects.ScreenLifecycleEffect
import app.ui.components.AppScaffold
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacing
import app.ui.theme3.LocalTypography as LocalAppTypography
import app.windowsize.ScreenSize

@Composable
fun TransactionsEmptyState() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The title and body strings come from resource IDs written as raw numbers, and only the
        // title takes the theme's title colour.
        Text(
            text = stringResource(2131953391),
            color = LocalAppColors.current.titleColor,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.titleStyle,
        )
        // The theme's section spacing separates the title from the body text.
        Spacer(modifier = Modifier.height(LocalAppSpacing.current.sectionSpacing))
        Text(
            text = stringResource(2131953390),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyStyle,
        )
    }
}

@Composable
fun DorviRelScreen(
    viewModel: DorviRelTransactionsViewModel = hiltViewModel(),
    screenSize: ScreenSize,
    onBackPressed: () -> Unit,
) {
    // The refresh call is handed to ScreenLifecycleEffect, which decides when it runs, so
    // composition itself never triggers it.
    ScreenLifecycleEffect { viewModel.refresh() }
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TransactionsTopBar(onBackPressed = onBackPressed) },
    ) { paddingValues ->
        TransactionsContent(paddingValues, viewModel, screenSize)
    }
}
