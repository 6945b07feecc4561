/*
 * Builds the bank-selection screen for card payments: a column with a title bar holding a back
 * button, followed by a lazy list whose contents depend on the given CardIssuersSelectionState. In
 * the Content state it lists an instruction line and then one IssuerItem per payment option, with
 * dividers between them. In the Unavailable state it shows a progress indicator built from the
 * mapped error code. Any other state shows a loading indicator. The screen keeps no state of its
 * own and passes back, retry and issuer taps straight to the caller's callbacks.
 */
package app.issuers.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.errormapping.toErrorCode
import app.hilt.fragments2.CardIssuersSelectionState
import app.ui.components.LoadingIndicator
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import payment.model.PaymentOption

@Composable
internal fun IssuerListScreen(
    data: CardIssuersSelectionState,
    onBackPressed: () -> Unit,
    onRetryClicked: () -> Unit,
    onIssuerClicked: (PaymentOption) -> Unit
) {
    // Only the top corners are rounded, by spacingLarge, so the bottom edge of the column stays
    // square.
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = ThemeLocals.dimens.current.spacingLarge,
                    topEnd = ThemeLocals.dimens.current.spacingLarge
                )
            ),
    ) {

        TitledContent(
            title = {
                Text(text = stringResource(id = R.string.select_bank), maxLines = 1)
            },
            content = {
                IconButton(onClick = onBackPressed) {
                    // The back button shows the back arrow and is announced as back; its click
                    // runs onBackPressed.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = stringResource(id = R.string.back)
                    )
                }
            }
        )
        // The title bar sits outside the LazyColumn, so it stays in place while only the list area
        // changes between states.
        LazyColumn {
            when (data) {
                is CardIssuersSelectionState.Content -> {
                    // The instruction text is its own list item, so it scrolls together with the
                    // issuers rather than staying fixed under the title.
                    item {
                        Text(
                            text = stringResource(id = R.string.select_your_bank_from_list_below),
                            modifier = Modifier
                                .padding(
                                    horizontal = ThemeLocals.dimens.current.spacingLarge,
                                    vertical = ThemeLocals.dimens.current.spacingExtraSmall
                                ),
                            textAlign = TextAlign.Center,
                            style = ThemeLocals.typography.current.bodyLarge
                        )
                    }
                    val sourceItems = data.cardIssuersUseCase
                    // itemsIndexed supplies each option's position, which is used only to decide
                    // whether a divider follows the row.
                    itemsIndexed(sourceItems) { index, issuer ->
                        IssuerItem(
                            modifier = Modifier.fillMaxWidth(),
                            issuer = issuer,
                            onIssuerClicked = onIssuerClicked
                        )
                        // With three issuers lastIndex is 2, so dividers follow the rows at index
                        // 0 and 1 but not the last one. An empty list shows only the instruction
                        // text and no divider.
                        if (index < sourceItems.lastIndex) {
                            IssuerDivider()
                        }
                    }
                }

                is CardIssuersSelectionState.Unavailable -> {
                    item {
                        // The state's error goes through toErrorCode before it reaches
                        // ProgressIndicator. onRetryClicked is passed through unchanged, so
                        // retrying is left to the caller.
                        ProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = ThemeLocals.dimens.current.spacingMedium),
                            state = data.error.toErrorCode(),
                            onRetryClicked = onRetryClicked
                        )
                    }
                }

                else -> {
                    // Every state other than Content and Unavailable lands here and shows the
                    // loading indicator.
                    item {
                        LoadingIndicator(
                            modifier = Modifier
                                .padding(vertical = ThemeLocals.dimens.current.spacingLarge)
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

// Thin separator line drawn between issuer rows.
@Composable
internal fun IssuerDivider() {
    // Padding is applied before background, so the coloured 1 dp line is inset by spacingSmall at
    // both ends and is narrower than the rows it separates.
    Spacer(
        modifier = Modifier
            .padding(horizontal = ThemeLocals.dimens.current.spacingSmall)
            .background(ThemeLocals.colors.current.divider, RectangleShape)
            .height(1.dp)
            .fillMaxWidth()
    )
}
