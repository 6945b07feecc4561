/*
 * Shows a labelled, multi-line free-text field for a note to the deliverer, stacked in a
 * full-width column with fieldSpacing between label and field. The field shows whatever
 * noteForDeliverer holds and reports each edit through onDeliveryNoteChanged. The caller keeps the
 * text and passes the new value back in.
 */
package app.address.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TextFieldWithDecoration
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles
import com.google.android.gms.internal.pal.C7_2

@Composable
fun DeliveryNoteField(
    noteForDeliverer: String,
    onDeliveryNoteChanged: (newValue: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = C7_2.a(currentComposer))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.fieldSpacing),
    ) {
        Text(
            text = stringResource(id = R.string.buying_address_delivery_note_label),
            style = LocalTextStyles.current.labelLarge()
        )
        // singleLine is false and minHeight is 140.dp, so the field wraps long notes and stays
        // tall even when the note is empty.
        TextFieldWithDecoration(
            modifier = Modifier.fillMaxWidth(),
            value = noteForDeliverer,
            label = stringResource(R.string.buying_address_delivery_note_hint),
            singleLine = false,
            minHeight = 140.dp,
            onValueChange = onDeliveryNoteChanged
        )
    }
}
