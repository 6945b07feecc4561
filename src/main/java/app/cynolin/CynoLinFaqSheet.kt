/*
 * Shows the FAQ as a modal bottom sheet. CynoLinFaqScreen collects the view model's state and
 * passes its questions to BottomSheetContent. That composable lays out a back control, a title and
 * subtitle from string resources, and the question list between two dividers. Swiping the sheet
 * away and pressing back both call the same onClose. The list's show-all button calls the view
 * model's onViewAllClicked, which reports navigation on its own event flow rather than through
 * state.
 */
package app.cynolin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldevex.albertheijn.R
import app.compose.ui.Content as FaqContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import app.windowsize.ScreenSize
import theme.colors as brandColors
import theme.spacings as spacingTokens
import theme.typography as typographyTokens
import app.ui.components.NavigationBack
import faq.FaqQuestion as FaqItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    screenSize: ScreenSize,
    questions: List<FaqItem>,
    onClose: () -> Unit,
    onViewAllClicked: () -> Unit,
) {
    // Setting skipPartiallyExpanded to true opens the sheet straight to full height with no
    // half-open stop. The sheet state is remembered across recompositions.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // Modifier order matters here. Background comes before padding, so the colour also fills
        // the top gap. Padding comes before verticalScroll, so that gap stays fixed while
        // everything below it scrolls as one block.
        Column(
            modifier = Modifier
                .background(
                    color = brandColors.background,
                    shape = RectangleShape,
                )
                .padding(top = spacingTokens.headerPaddingTop)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This is the same callback as the sheet's dismiss request, so back and swipe-away
            // close the sheet the same way.
            NavigationBack(
                onClosePressed = onClose,
            )
            // The side and bottom padding apply only to the title and subtitle, not to the list
            // and dividers below.
            Column(
                modifier = Modifier
                    .padding(
                        start = spacingTokens.horizontal,
                        end = spacingTokens.horizontal,
                        bottom = spacingTokens.verticalPadding,
                    ),
                verticalArrangement = Arrangement
                    .spacedBy(spacingTokens.verticalSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(
                        id = R.string.common_faq,
                    ),
                    color = brandColors.textPrimary,
                    style = typographyTokens.title,
                )
                Text(
                    text = stringResource(
                        id = R.string.buy_stamps_faq_subtitle,
                    ),
                    color = brandColors.textSecondary,
                    style = typographyTokens.body,
                )
            }
            HorizontalDivider()
            // showAllButton is fixed to true, so this sheet always offers the show-all action,
            // which goes to onViewAllClicked.
            FaqContent(
                screenSize = screenSize,
                questions = questions,
                showAllButton = true,
                onShowAllButtonClick = onViewAllClicked,
            )
            HorizontalDivider()
        }
    }
}

@Composable
fun CynoLinFaqScreen(
    screenSize: ScreenSize,
    viewModel: CynoLinFaqViewModel,
    onClose: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so updates are picked up only while
    // the screen is visible.
    val state by viewModel
        .state
        .collectAsStateWithLifecycle()
    // Keyed on viewModel, so recompositions pass down the same function reference, and only a new
    // view model produces a new one.
    val onViewAllClicked = remember(viewModel) {
        viewModel::onViewAllClicked
    }

    BottomSheetContent(
        screenSize = screenSize,
        questions = state.questions,
        onClose = onClose,
        onViewAllClicked = onViewAllClicked,
    )
}
