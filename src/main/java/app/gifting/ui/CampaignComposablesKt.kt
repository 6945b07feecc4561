/*
 * Builds the gifted-campaign screen in Compose: a full-size column spaces a gift image, two lines
 * of text and an action area from top to bottom. The action area shows the transaction details
 * above a full-width primary button. The button's label is also the value passed to the click
 * callback.
 */
package app.gifting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.dalvolor.StampTransferState
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R
import app.transactions.TransactionDetails

/**
 * Campaign Content module displays the campaign specific data for the campaign gifting
 */
@Composable
fun CampaignContent(
    stampImageUrl: String,
    campaignName: String,
    transaction: StampTransferState.Gifted,
    onActionButtonClick: (String?) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Section spacing from the theme pads the image above and below.
        val spacing = ThemeLocals.spacings.current.sectionSpacing
        // With a null contentDescription, screen readers skip this image.
        Image(
            painter = painterResource(id = R.drawable.core_design_img_campaign_gift_receiver),
            contentDescription = null,
            modifier = Modifier.padding(vertical = spacing)
        )

        // The stamp image URL and the campaign name are passed to TwoLineText in that order.
        TwoLineText(stampImageUrl, campaignName)

        ActionButton(
            transaction = transaction,
            onActionButtonClick = onActionButtonClick
        )
    }
}

@Composable
fun ActionButton(
    transaction: StampTransferState.Gifted,
    onActionButtonClick: (String?) -> Unit,
) {
    // The label is resolved once per composition and used both as the button text and as the
    // callback argument, so the callback always receives a non-null string even though its type
    // allows null.
    val actionButtonTitle = stringResource(R.string.campaign_gifting_expiration_info)

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same content padding insets both the transaction details and the button on all
            // sides.
            val margin = ThemeLocals.spacings.current.contentPadding

            TransactionDetails(
                transaction = transaction,
                modifier = Modifier.padding(margin)
            )
            AppiePrimaryButton(
                onClick = { onActionButtonClick.invoke(actionButtonTitle) },
                modifier = Modifier.padding(margin).fillMaxWidth(1f),
            ) {
                Text(
                    text = actionButtonTitle,
                    color = ThemeLocals.colors.current.buttonText,
                    style = ThemeLocals.typography.current.bodySmall
                )
            }
        }
    }
}
