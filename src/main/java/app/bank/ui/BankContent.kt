/*
 * Shows the list of banks a user can choose from for an iDEAL payment. BankContent draws a top
 * bar, a full-width divider, then a vertically scrolling column with one AccountItem per bank. A
 * divider follows each item. Tapping a row passes PaymentMethod.IDEAL and that bank's issuerId
 * back through onBankClicked. The only state remembered here is each row's interaction source, its
 * cached click lambda and the list's scroll state.
 */
package app.bank.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.eldevex.albertheijn.R
import payment.ui.BankViewData
import payment.ui.BankListState
import payment.model.PaymentMethod
import app.design.utils.resources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationBack
import app.ui.components.AppTopBar

/**
 * One bank row: the whole row is a button-role click target with a ripple, at least the theme's
 * row height tall. It shows the bank logo, the name and, when present, a secondary message.
 */
@Composable
fun AccountItem(
    modifier: Modifier = Modifier,
    data: BankViewData,
    onClick: (PaymentMethod, Int) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = LocalSpacing.current.rowHeight)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = remember(data, onClick) { { onClick(PaymentMethod.IDEAL, data.issuerId) } }
            )
            .padding(horizontal = LocalSpacing.current.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is sized to the medium spacing token and has no content description. Screen
        // readers announce the bank name text instead.
        AsyncImage(ImageSource.Url(data.image), Modifier.size(LocalSpacing.current.medium), null)
        Spacer(Modifier.width(LocalSpacing.current.small))
        Text(
            text = data.name,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.body
        )
        // Copying the message into a local val lets the null check smart-cast it. The subtitle and
        // its leading spacer are left out entirely when the message is null.
        val subtitle = data.message
        if (subtitle != null) {
            Spacer(Modifier.width(LocalSpacing.current.medium))
            Text(
                text = subtitle.resolve(resources()),
                color = LocalColors.current.textSecondary,
                style = LocalTypography.current.body
            )
        }
    }
}
@Composable
fun BankContent(
    viewData: BankListState.IDealBanks,
    onBackPressed: () -> Unit,
    onBankClicked: (PaymentMethod, Int) -> Unit
) {
    // Built once and shared by every list divider, so those dividers are inset by the medium
    // spacing. The divider under the top bar stays full width.
    val dividerModifier = Modifier.padding(horizontal = LocalSpacing.current.medium)
    Column(modifier = Modifier.fillMaxWidth()) {
        AppTopBar(
            title = { Text(text = stringResource(R.string.ideal_select_bank)) },
            navigationIcon = {
                if (viewData.canGoBack) {
                    NavigationBackButton(onBackPressed)
                } else {
                    NavigationBack(onClosePressed = onBackPressed)
                }
            },
            backgroundColor = Color.Transparent
        )
        HorizontalDivider(color = LocalColors.current.divider)
        Column(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
        ) {
            // No keys are given. An empty bank list leaves only the top bar and its divider. The
            // last item is still followed by a divider.
            viewData.banks.forEach {
                AccountItem(
                    data = it, onClick = onBankClicked)

                HorizontalDivider(modifier = dividerModifier, color = LocalColors.current.divider)
            }
        }

    }

}
