package app.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.address.AddressFormViewState
import app.address.ButtonState
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import app.address.PostalcodeState
import app.address.StreetState
import app.label.text.ResourceString
import app.label.text.text
import app.ui.theme3.LocalSpacing
import com.google.android.gms.internal.pal.C7_2

@Composable
fun drawAddressFormContent(
    headerContent: @Composable () -> Unit,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit,
    bottomStartContent: @Composable RowScope.() -> Unit,
    bottomEndContent: @Composable RowScope.() -> Unit
) {
    // All sections share one medium gap, and the last row holds the two bottom slots side by side
    // with the same gap.
    Column(
        modifier = Modifier.padding(horizontal = C7_2.a()),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        horizontalAlignment = Alignment.Start
    ) {
        headerContent()
        leftContent()
        rightContent()
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
            verticalAlignment = Alignment.Top
        ) {
            bottomStartContent()
            bottomEndContent()
        }
    }
}

@Composable
fun drawAddressFormScreen(
    viewData: AddressFormViewState.Content,
    onPostcodeChanged: (String) -> Unit,
    onPostcodeSuggestionClick: (PostalcodeState.PostalCodeSuggestion) -> Unit,
    onStreetSuggestionClick: (StreetState.StreetSuggestion) -> Unit,
    onStreetChanged: (String) -> Unit,
    onHouseNumberChanged: (String) -> Unit,
    onHouseNumberAdditionChanged: (String) -> Unit,
    onDeliveryNoteChanged: (String) -> Unit,
    modifier: Modifier
) {
    // The whole form is treated as loading only while the button is in its Loading state.
    drawAddressFormLayout(
        isLoading = viewData.buttonState is ButtonState.Loading,
        content = {
            drawAddressScrollContent(viewData)
        },
        bottomInput = {
            drawAddressSuggestionsContent(
                viewData,
                onPostcodeChanged,
                onPostcodeSuggestionClick,
                onStreetChanged,
                onStreetSuggestionClick,
                onHouseNumberChanged,
                onHouseNumberAdditionChanged
            )
        },
        addressPartDropdownInput = {
            drawAddressPartDropdownContent(viewData)
        },
        bottomInput2 = {
            drawDeliveryNoteContent(viewData, onDeliveryNoteChanged)
        },
        modifier = modifier
    )
}

/**
 * The values below are fixed sample data for a filled form state.
 */
private val subTitle = "Subtitle".text

private val postcodeViewData = PostalcodeState.Filled("8000")

private val streetViewData = StreetState.Filled(
    street = "Provincialeweg",
)

/**
 * The unnamed second argument is passed positionally as false.
 */
private val houseNumberViewData = HouseNumberState.Default(
    number = "11",
    false,
)

private val houseNumberAdditionViewData = HouseNumberAdditionState.Default(
    "a"
)

/**
 * The titles are resource IDs with no format arguments, passed as null.
 */
private val title = ResourceString(2131953584, null)
private val buttonText = ResourceString(2131953493, null)

/**
 * The note for the deliverer starts out empty.
 */
private const val noteForDeliverer = ""
