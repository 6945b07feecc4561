package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.Spacings
import app.ui.components.TitledContent
import app.windowsize.ScreenSize

@Composable
fun VelsaRioCampaignOverviewLayout(
    screenSize: ScreenSize,
    onBackButtonClick: () -> Unit,
    content: LazyListScope.(PaddingValues) -> Unit
) {
    // Top bar has zero elevation and status bar padding, so it sits flat below the system bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitledContent(
                title = ComposableSingletons.placeholder,
                modifier = Modifier.statusBarsPadding(),
                content = {
                    IconButton(
                        onClick = onBackButtonClick,
                        content = ComposableSingletons.errorMessage
                    )
                },
                elevation = 0.dp
            )
        },
        content = {
            val lazyListState = rememberLazyListState()
            // The list content only depends on the content block and the screen size
            val lazyListBuilder = remember(content, screenSize) {
                // Passed straight to LazyColumn as its content lambda, so keeping the same
                // instance avoids rebuilding the list content while content and screenSize stay
                // the same. (app.compose.lambdas.LazyListBuilder's list kind, a merged class still out, built in place.)
                val builder: LazyListScope.() -> Unit = {
                    val horizontalPadding = when (screenSize) {
                        ScreenSize.XSmall, ScreenSize.Small -> Spacings().compact
                        ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> Spacings().wide
                    }
                    content(PaddingValues(horizontal = horizontalPadding))
                }
                builder
            }
            LazyColumn(
                state = lazyListState,
                content = lazyListBuilder
            )
        }
    )
}
