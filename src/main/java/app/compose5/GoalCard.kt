/*
 * Draws one transaction row in a full-width ConstraintLayout: a tinted type icon at the start, the
 * title beside it with an optional boosted label, the date under the title and the coloured amount
 * at the end. Every text comes from the item's resolvable fields, and colours and type styles come
 * from ThemeLocals, so the row follows the active theme.
 */
package app.compose5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.eldevex.albertheijn.R
import app.compose.screen.TransactionListItem
import app.design.utils.resources
import app.ui.dimens.itemSpacing
import app.ui.dimens.labelSpacing
import app.ui.dimens.lineSpacing
import app.ui.theme3.ThemeLocals

@Composable
fun GoalCard(data: TransactionListItem.Transaction) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()
    ) {
        // All five refs are created on each composition, but goalBoostText is only bound to a
        // composable when the item is boosted.
        val (iconImage, titleText, goalBoostText, dateText, amountText) = createRefs()

        Image(painter = painterResource(id = data.transactionTypeImage.resId),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(iconImage) {
                    top.linkTo(parent.top)
                    // Linking both top and bottom to the parent centres the icon vertically in the
                    // row.
                    start.linkTo(parent.start, margin = itemSpacing)
                    bottom.linkTo(parent.bottom)
                },
            colorFilter = ColorFilter.tint(ThemeLocals.colors.current.iconTint())
        )

        Text(
            text = data.transactionTypeText.resolve(resources()),
            modifier = Modifier.constrainAs(titleText) {
                // Title and date link to each other and to the parent edges, so the row's height
                // comes from title, lineSpacing, date and the two itemSpacing margins.
                bottom.linkTo(dateText.top)
                top.linkTo(parent.top, margin = itemSpacing)
                start.linkTo(iconImage.end, margin = itemSpacing)
            },
            maxLines = 1,
            style = ThemeLocals.typography.current.labelLarge()
        )

        // The label is composed only for boosted items; linking its top and bottom to the title's
        // centres it on the title line, labelSpacing after the title's end.
        if (data.indicateTransactionBoosted) {
            Text(
                text = stringResource(id = R.string.transaction_boosted),
                modifier = Modifier.constrainAs(goalBoostText) {
                    top.linkTo(titleText.top)
                    start.linkTo(titleText.end, margin = labelSpacing)
                    bottom.linkTo(titleText.bottom)
                },
                color = ThemeLocals.colors.current.textSecondary(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeLocals.typography.current.labelSmall()
            )
        }


        Text(
            text = data.dateText.resolve(resources()),
            modifier = Modifier.constrainAs(dateText) {
                // Fills the space between the title's start and the amount
                linkTo(start = titleText.start, end = amountText.start)
                // With this width, a long date is cut with an ellipsis on one line instead of
                // running under the amount.
                width = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom, margin = itemSpacing)
                // The date's bottom link to the parent with itemSpacing gives the row its lower
                // padding.
                top.linkTo(titleText.bottom, margin = lineSpacing)
            },
            color = ThemeLocals.colors.current.textSecondary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Text(
            text = data.amountText.resolve(resources()),
            modifier = Modifier.constrainAs(amountText) {
                top.linkTo(parent.top)
                // Top and bottom links centre the amount vertically, and its end is held
                // itemSpacing from the parent's end.
                end.linkTo(parent.end, margin = itemSpacing)
                bottom.linkTo(parent.bottom)
            },
            color = Color(data.transactionAmountColor.resolve(LocalContext.current)),
            maxLines = 1,
            style = ThemeLocals.typography.current.labelLarge()
        )
    }
}
