/*
 * Hosts the position selector in a modal dialog. The selector sits on a white surface with rounded
 * corners, inset by the screen margin and capped in height, and the three callbacks pass straight
 * through to it.
 */
package app.optionsdialog

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme3.LocalScreenSize

@Composable
fun PositionSelectorScreen(
    viewData: OptionsDialogViewData,
    onPositionSelected: (position: OptionPosition) -> Unit,
    onPositionConfirmed: (position: OptionPosition) -> Unit,
    onBottomLinkClick: (position: OptionPosition) -> Unit,
) {
    // The dismiss request does nothing, so a back press or an outside tap cannot close the dialog;
    // it leaves only when the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Platform default width is off, so this margin padding sets the surface width.
        Surface(
            modifier = Modifier
                .padding(LocalScreenSize.current.size.margin)
                // Height is capped by a dimension resource
                .heightIn(max = dimensionResource(2131165625)),
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
        ) {
            PositionSelectorContent(
                viewData = viewData,
                onPositionSelected = onPositionSelected,
                onPositionConfirmed = onPositionConfirmed,
                onBottomLinkClick = onBottomLinkClick,
            )
        }
    }
}
