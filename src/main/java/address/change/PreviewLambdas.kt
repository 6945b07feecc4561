package address.change

import androidx.compose.runtime.Composable

object PreviewLambdas {
    /**
     * The Dutch address change screen with its default Hilt view model (the built AddressChangeScreen takes the view
     * model, as scratch2.TopBarLambda draws it).
     */
    val previewLambda: @Composable () -> Unit = { AddressChangeScreen() }
}
