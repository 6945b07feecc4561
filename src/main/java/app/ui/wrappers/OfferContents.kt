package app.ui.wrappers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import bonus.AlvoVanOfferCardViewData
import bonus.ProductOfferCardViewData

/**
 * The offer a digital scratch card uncovers, under its scratch layer (written from its caller, the scratch card
 * canvas): the group's image, its bonus label and its title.
 */
@Composable
fun GroupOfferContent(data: AlvoVanOfferCardViewData, modifier: Modifier) {
    OfferContent(modifier, data.images, data.bonusLabelViewData?.text?.resolve(resources()), data.title?.text)
}

/** The product offer a digital scratch card uncovers: the product's image, its bonus label and its title. */
@Composable
fun ProductOfferContent(data: ProductOfferCardViewData, modifier: Modifier) {
    OfferContent(modifier, data.images, data.bonusLabelViewData?.text?.resolve(resources()), data.titleViewData.text)
}

@Composable
private fun OfferContent(modifier: Modifier, image: image.source.ImageSource, label: String?, title: String?) {
    Column(modifier = modifier.padding(LocalSpacing.current.small), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(model = image, modifier = Modifier.fillMaxWidth().height(96.dp))
        if (label != null) {
            Text(text = label, color = LocalColors.current.textPrimary, style = LocalTypography.current.headline,
                textAlign = TextAlign.Center)
        }
        if (title != null) {
            Text(text = title, color = LocalColors.current.textPrimary, style = LocalTypography.current.body,
                textAlign = TextAlign.Center)
        }
    }
}
