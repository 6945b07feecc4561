package app.compose.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.basket.PickAndMixViewData

/** The premium footer label of a product card ([showFooter]). */
object FooterSection {
    @Composable
    fun showFooter(modifier: Modifier) = app.compose.wrappers.showFooter(modifier)
}

/** The premium action link of a product card ([showActionLink]). */
object ActionLinkSection {
    @Composable
    fun showActionLink(modifier: Modifier) = app.compose.wrappers.showActionLink(modifier)
}

/** A product card's pick-and-mix label: its text, drawn with [modifier]. */
@Composable
fun PickAndMixSection(viewData: PickAndMixViewData, modifier: Modifier) {
    showViewDataText(viewData.textLabel, modifier)
}
