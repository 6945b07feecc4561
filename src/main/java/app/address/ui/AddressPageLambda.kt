/*
 * Wraps the content state's title and subtitle in a composable lambda that draws them with
 * TitleWithSubtitle.
 */
package app.address.ui

import androidx.compose.runtime.Composable
import app.address.AddressFormViewState

internal fun AddressPageLambda(
    viewData: AddressFormViewState.Content,
): @Composable () -> Unit = {
    TitleWithSubtitle(
        title = viewData.title,
        subTitle = viewData.subTitle,
    )
}
