/*
 * Renders a bordered card that summarizes one stamp transfer from its StampTransferState. The
 * card's single Column holds, in order: a heading, a row showing the previous balance, and a row
 * whose label depends on whether the transfer was gifted or received, followed by the signed
 * change amount. A spacer then separates these from a shaded bottom row that shows the updated
 * balance. All three numbers come from transaction.stampTransferBalanceChange, so that object must
 * be present for the card to render.
 */
package app.transactions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.eldevex.albertheijn.R
import app.dalvolor.StampTransferState
import app.ui.theme3.ThemeLocals
import app.theme5.LocalAppSizes
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens

@Composable
fun TransactionDetails(transaction: StampTransferState, modifier: Modifier = Modifier) {
    // The caller's modifier is applied before fillMaxWidth and wrapContentHeight, so its
    // constraints come first. Given extra vertical space, the card keeps its content height and
    // stays pinned to the top.
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight(Alignment.Top),
        shape = LocalAppSizes.current.cardShape,
        color = ThemeLocals.colors.current.surfaceColor(),
        border = BorderStroke(ThemeLocals.spacings.current.borderWidth(), ThemeLocals.colors.current.borderColor())
    ) {
        Column {
            Text(
                text = stringResource(R.string.impact),
                modifier = Modifier.padding(
                    start = getSpacingTokens().contentPadding(),
                    top = getSpacingTokens().contentPadding(),
                    end = getSpacingTokens().contentPadding()
                ),
                style = getTypographyTokens().titleStyle(),
                color = getBrandColors().textPrimary()
            )
            // The label has weight 1f and so takes all space left after the value is measured.
            // This pushes the value to the end edge, and only the label shrinks and ellipsizes
            // when space runs out.
            Row(
                modifier = Modifier.padding(
                    start = getSpacingTokens().contentPadding(),
                    top = getSpacingTokens().itemSpacing(),
                    end = getSpacingTokens().contentPadding()
                )
            ) {
                Text(
                    text = stringResource(R.string.batch_size),
                    modifier = Modifier.weight(1f, fill = true),
                    style = getTypographyTokens().bodyStyle(),
                    color = getBrandColors().textPrimary(),
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = transaction.stampTransferBalanceChange.previousBalance.toString(),
                    style = getTypographyTokens().bodyStyle(),
                    color = getBrandColors().textPrimary(),
                    overflow = TextOverflow.Ellipsis
                )
            }
            Row(
                modifier = Modifier.padding(
                    start = getSpacingTokens().contentPadding(),
                    top = getSpacingTokens().itemSpacing(),
                    end = getSpacingTokens().contentPadding()
                )
            ) {
                // The when has no else branch, so it compiles only while Gifted and Received cover
                // every StampTransferState case. Adding a new subtype means adding a label here.
                Text(
                    text = when (transaction) {
                        is StampTransferState.Gifted -> stringResource(R.string.gifted)
                        is StampTransferState.Received -> stringResource(R.string.received)
                    },
                    modifier = Modifier.weight(1f, fill = true),
                    style = getTypographyTokens().bodyStyle(),
                    color = getBrandColors().textPrimary(),
                    overflow = TextOverflow.Ellipsis
                )
                // Only positive values get a prefix. For example, a change of 5 shows "+5", -3
                // shows "-3" because toString already supplies the minus sign, and 0 shows "0"
                // with no sign.
                Text(
                    // Positive amounts get a leading plus sign
                    text = if (transaction.stampTransferBalanceChange.change > 0) {
                        "+${transaction.stampTransferBalanceChange.change}"
                    } else {
                        transaction.stampTransferBalanceChange.change.toString()
                    },
                    style = getTypographyTokens().titleStyle(),
                    color = getBrandColors().textAccent,
                )
            }
            // This gap has the same height as the content padding and separates the upper rows
            // from the shaded footer row.
            Spacer(modifier = Modifier.height(getSpacingTokens().contentPadding()))
            // The background is set before the padding, so the shaded area includes the top and
            // bottom padding. Horizontal padding is placed on each Text instead, so the shading
            // runs from edge to edge of the card.
            Row(
                modifier = Modifier.background(getBrandColors().backgroundSecondary, RectangleShape)
                    .padding(
                        top = getSpacingTokens().contentPadding(),
                        bottom = getSpacingTokens().bottomPadding
                    )
            ) {
                // Here the weight comes before the padding, so the horizontal padding is laid out
                // inside the weighted slot and does not add to it.
                Text(
                    text = stringResource(R.string.reference),
                    modifier = Modifier.weight(1f, fill = true)
                        .padding(horizontal = getSpacingTokens().contentPadding()),
                    style = getTypographyTokens().bodyStyle(),
                    color = getBrandColors().textPrimary(),
                    overflow = TextOverflow.Ellipsis
                )
                // The updated balance uses the title style and the secondary text color. Unlike
                // the other value texts, it sets no overflow, so it keeps the default overflow
                // behavior.
                Text(
                    text = transaction.stampTransferBalanceChange.updatedBalance.toString(),
                    modifier = Modifier.padding(horizontal = getSpacingTokens().contentPadding()),
                    style = getTypographyTokens().titleStyle(),
                    color = getBrandColors().textSecondary()
                )
            }
        }
    }
}
