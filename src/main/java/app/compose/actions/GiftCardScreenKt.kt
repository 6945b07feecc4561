/*
 * Lays out the gift card screen as a vertically scrollable column, with a transparent, flat top
 * bar holding a close button above the form from renderForm. All callbacks pass straight through,
 * and the screen keeps no state besides its scroll position.
 */
@file:JvmName("GiftCardScreenKt")

package app.compose.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.giftcard.GiftCardFormViewData
import app.giftcard.InputViewData
import app.label.text.RawString
import app.ui.components.TopBar

@Composable
fun renderScreen(
    modifier: Modifier,
    viewData: GiftCardFormViewData,
    onCloseClicked: () -> Unit,
    onMoreInfoClick: () -> Unit,
    onSubmitClick: (String, String) -> Unit,
) {
    // Takes 90% of the available height and scrolls vertically. This gives the form's
    // bring-into-view requests a scrollable parent to move when a focused field is out of view.
    Column(
        modifier = modifier
            .fillMaxHeight(0.9f)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // The title slot is empty, so only the close action shows. The bar draws no background
        // colour and no elevation shadow.
        TopBar(
            title = {},
            actions = {
                IconButton(onClick = onCloseClicked) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
        )
        // Fills the width but never grows wider than the dimension resource.
        renderForm(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = dimensionResource(2131165624)),
            viewData = viewData,
            onMoreInfoClick = onMoreInfoClick,
            onSubmitClick = onSubmitClick,
        )
    }
}

/**
 * Sample data with empty inputs, so the barcode field would take the initial focus. The maxLength
 * values 16 and 6 cap the barcode and pin code fields.
 */
private val previewViewData = GiftCardFormViewData(
    title = RawString("Wissel je cadeaukaart in"),
    moreInfoLabel = RawString("Hoe werkt het?"),
    barcodeInput = InputViewData(RawString("Barcode (16 cijferige code)"), "", 16),
    pinCodeInput = InputViewData(RawString("Pincode (6 cijferige code)"), "", 6),
    submitLabel = RawString("Cadeaukaart inwisselen"),
    isLoading = false,
    errorMessageViewData = null,
)
