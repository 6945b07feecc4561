/*
 * Builds the address entry form in Compose from one AddressFormViewState.Content snapshot, and
 * sends every edit or suggestion tap back through a callback. drawAddressFormScreen fills the
 * slots of drawAddressFormContent. That function stacks the header, left and right slots in a
 * column and places the two bottom slots side by side in a row. The postcode and street fields
 * share a suggestion dropdown through show. addressField and errorText supply the common text
 * field and error line. showDelivery is true only when the lookup state is Found.
 */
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
import app.address.LookupState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.design.utils.resources
import app.label.text.UiText
import app.label.text.RawString
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.typography
import com.eldevex.albertheijn.R
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import app.address.PostcodeState
import app.address.StreetState
import app.label.text.ResourceString
import app.ui.theme3.LocalSpacing
import com.google.android.gms.internal.pal.C7_2

/**
 * Slots are drawn top to bottom as header, left, right, then one row holding bottomStart and
 * bottomEnd. The RowScope receiver lets those two slots call weight to split the row's width.
 */
@Composable
fun drawAddressFormContent(
    headerContent: @Composable () -> Unit,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit,
    bottomStartContent: @Composable RowScope.() -> Unit,
    bottomEndContent: @Composable RowScope.() -> Unit
) {
    // The gaps between children come from the theme's LocalSpacing medium value rather than a
    // fixed size.
    Column(
        modifier = Modifier.padding(horizontal = C7_2.a()),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        horizontalAlignment = Alignment.Start
    ) {
        headerContent()
        leftContent()
        rightContent()
        // Top alignment keeps the two bottom items level at their upper edges if their heights
        // differ.
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
            verticalAlignment = Alignment.Top
        ) {
            bottomStartContent()
            bottomEndContent()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawAddressFormScreen(
    viewData: AddressFormViewState.Content,
    onPostcodeChanged: (String) -> Unit,
    onPostcodeSuggestionClick: (PostcodeState.PostcodeSuggestion) -> Unit,
    onStreetSuggestionClick: (StreetState.StreetSuggestion) -> Unit,
    onStreetChanged: (String) -> Unit,
    onHouseNumberChanged: (String) -> Unit,
    onHouseNumberAdditionChanged: (String) -> Unit,
    onDeliveryNoteChanged: (String) -> Unit,
    modifier: Modifier
) {
    // The built form layout: the title,
    // the postcode (city suggestions), street (street suggestions), house number and addition fields, the lookup's
    // outcome and, once the address is found, the deliverer's note.
    val rowWidth = LocalSpacing.current.medium
    // The as? casts make the suggestion list null unless the state is WithSuggestions, and an
    // error line is drawn only for the Error variant. The casts back to PostcodeSuggestion and
    // StreetSuggestion inside the lambdas expect show to hand back items from the list it was
    // given. Modifier.menuAnchor() compiles only inside an ExposedDropdownMenuBoxScope, so show
    // must call textField with that receiver. The street field is enabled unless Disabled, while
    // house number and addition are enabled only in their Default states, each taking weight 1f
    // for an equal half of the bottom row.
    AddressFormLayout(
        showDelivery = viewData.addressLookUpViewData is LookupState.Found,
        header = { TitleWithSubtitle(viewData.title, viewData.subTitle) },
        addressFilling = {
            drawAddressFormContent(
                headerContent = {
                    show(
                        suggestions = (viewData.postcodeViewData as? PostcodeState.WithSuggestions)?.suggestions,
                        textField = {
                            addressField(viewData.postcodeViewData.postcode, onPostcodeChanged, R.string.address_postcode_hint,
                                true, Modifier.menuAnchor())
                        },
                        suggestion = { postcodeSuggestionContent(it as PostcodeState.PostcodeSuggestion) },
                        onSuggestionClick = { onPostcodeSuggestionClick(it as PostcodeState.PostcodeSuggestion) },
                        rowWidth = rowWidth,
                        modifier = Modifier,
                    )
                    (viewData.postcodeViewData as? PostcodeState.Error)?.let { errorText(it.errorText) }
                },
                leftContent = {
                    show(
                        suggestions = (viewData.streetViewData as? StreetState.WithSuggestions)?.suggestions,
                        textField = {
                            addressField(viewData.streetViewData.street, onStreetChanged, R.string.street_field_composables_hint_text,
                                viewData.streetViewData !is StreetState.Disabled, Modifier.menuAnchor())
                        },
                        suggestion = { Text((it as StreetState.StreetSuggestion).street) },
                        onSuggestionClick = { onStreetSuggestionClick(it as StreetState.StreetSuggestion) },
                        rowWidth = rowWidth,
                        modifier = Modifier,
                    )
                    (viewData.streetViewData as? StreetState.Error)?.let { errorText(it.errorText) }
                },
                rightContent = {
                    when (val lookup = viewData.addressLookUpViewData) {
                        is LookupState.Error -> errorText(lookup.errorText)
                        // NotSupported is matched by equality and gets a fixed resource message,
                        // while Error carries its own text. Every other lookup state draws nothing
                        // in this slot.
                        LookupState.NotSupported -> errorText(ResourceString(R.string.address_message_no_data))
                        else -> {}
                    }
                },
                bottomStartContent = {
                    addressField(viewData.houseNumberViewData.houseNumber, onHouseNumberChanged, R.string.buying_address_house_number_label,
                        viewData.houseNumberViewData is HouseNumberState.Default, Modifier.weight(1f))
                },
                bottomEndContent = {
                    addressField(viewData.houseNumberAdditionViewData.houseNumberAddition, onHouseNumberAdditionChanged,
                        R.string.additional_house_number,
                        viewData.houseNumberAdditionViewData is HouseNumberAdditionState.Default, Modifier.weight(1f))
                },
            )
        },
        addressLookupSection = {},
        deliverySection = {
            addressField(viewData.noteForDeliverer, onDeliveryNoteChanged, R.string.buying_address_delivery_note_label, true,
                Modifier.padding(horizontal = rowWidth).fillMaxWidth())
        },
        modifier = modifier,
    )
}

/**
 * The label is read from the given string resource id. The caller's modifier is extended with
 * fillMaxWidth, so inside a weighted row the field fills exactly its weighted share.
 */
@Composable
internal fun addressField(value: String, onValueChange: (String) -> Unit, hint: Int, enabled: Boolean, modifier: Modifier) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(hint)) },
        enabled = enabled,
        singleLine = true,
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Resolves the UiText against the current resources, so raw and resource-backed messages both
 * render in the theme's error color and small body style.
 */
@Composable
internal fun errorText(text: UiText) {
    Text(text = text.resolve(resources()), color = colors.current.error(), style = typography.current.bodySmall())
}

/**
 * Fixed sample values for the form: a selected postcode and street, house number 11 with addition
 * a, and an empty delivery note.
 */
private val subTitle = RawString("Subtitle")

private val postcodeViewData = PostcodeState.Selected("8000")

private val streetViewData = StreetState.Selected(
    street = "Provincialeweg",
)

private val houseNumberViewData = HouseNumberState.Default(
    houseNumber = "11",
    false,
)

private val houseNumberAdditionViewData = HouseNumberAdditionState.Default(
    "a"
)

private val title = ResourceString(2131953584, null)
private val buttonText = ResourceString(2131953493, null)

private const val noteForDeliverer = ""
