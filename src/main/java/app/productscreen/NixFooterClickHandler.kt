/*
 * Turns a click on the Nix footer into navigation by posting OverviewItem.Nix18 to the view
 * model's navigation event.
 */
package app.productscreen

import app.fenvotia.presentation.ProductSubTaxonomyViewModel
import app.fenvotia.presentation.ProductSubTaxonomyViewModel.OverviewItem

// Обработчик нажатия на нижний элемент "Nix".
internal class NixFooterClickHandler(private val viewModel: ProductSubTaxonomyViewModel) {
    fun onNixFooterClicked() {
        viewModel.navigateEvent.post(OverviewItem.Nix18)
    }
}
