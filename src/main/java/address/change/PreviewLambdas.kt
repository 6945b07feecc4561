package address.change

import androidx.compose.runtime.Composable

object PreviewLambdas {
    /**
     * Null view data lets the preview draw without a view model.
     */
    val previewLambda: @Composable () -> Unit = { AddressChangeScreen(viewData = null) }
}
