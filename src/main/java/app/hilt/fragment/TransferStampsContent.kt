package app.hilt.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import app.ui.components.BottomSheet
import app.ui.components.rememberBottomSheetState

@Composable
fun TransferStampsContent(fragment: TransferStampsFragment, composeView: ComposeView) {
    // The same sheet state goes to the sheet and to its content, so the content can drive the
    // sheet it sits in.
    val sheetState = rememberBottomSheetState()
    val viewModel: TransferStampsViewModel = viewModel()

    BottomSheet(
        sheetState = sheetState,
        content = {
            GartaTecOptionsContent(
                viewModel = viewModel,
                sheetState = sheetState,
                composeView = composeView,
                fragment = fragment
            )
        },
        onDismissAction = { fragment.findNavController().navigateUp() },
        null
    )
}
