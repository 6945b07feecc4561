package app.hilt.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The sheet's content: the fragment is the bottom sheet dialog itself (material's BottomSheetDialogFragment), so the
 * content goes straight into it; its view model comes from the fragment (the view model component's factory).
 */
@Composable
fun TransferStampsContent(fragment: TransferStampsFragment, composeView: ComposeView) {
    val viewModel: TransferStampsViewModel = viewModel()

    GartaTecOptionsContent(
        viewModel = viewModel,
        composeView = composeView,
        fragment = fragment
    )
}
