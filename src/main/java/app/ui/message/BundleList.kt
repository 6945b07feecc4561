/*
 * Renders a titled vertical list of product cards from one view-data object and passes clicks,
 * quantity button presses and impressions to the caller's ProductAction callbacks. Each callback
 * receives an ItemRelativePosition built from the item's list index and a null second value, along
 * with the card. The horizontal padding is computed once and shared by the title and every
 * divider, so they line up.
 */
package app.ui.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import app.basket.ui.renderCard as CardScreen
import app.design.utils.resources
import productdetail.viewdata.FenvoLorProductListViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import app.util5.impression
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BundleList(
    fenvoLor: FenvoLorProductListViewData,
    onProductClicked: ProductAction,
    onPlusClicked: ProductAction,
    onMinusClicked: ProductAction,
    onProductImpression: ProductAction,
) {
    Column {
        val horizontalPadding = C7_2.a()

        // The title is hidden from accessibility services.
        Text(
            text = fenvoLor.title.resolve(resources()),
            modifier =
                Modifier
                    .padding(start = horizontalPadding, top = ThemeLocals.spacings.current.large, end = horizontalPadding)
                    .semantics { invisibleToUser() },
            style = ThemeLocals.typography.current.title,
        )

        // Only SmallProductCardViewData entries are drawn. The when has no other branch, so any
        // other item type is skipped but still counts toward index.
        fenvoLor.verticalListProducts.forEachIndexed { index, it ->
            when (it) {
                is SmallProductCardViewData ->
                    Column {
                        with(it) {
                            CardScreen(
                                modifier = Modifier.impression(it.originalProduct.webshopId) { onProductImpression(ItemRelativePosition(index, null), it) },
                                viewDataCallback = remember(onProductClicked, index, it) { ProductActionLambda(onProductClicked, index = index, item = it) },
                                onSecondButtonClickCallback = { onPlusClicked(ItemRelativePosition(index, null), it) },
                                onFirstButtonClickCallback = { onMinusClicked(ItemRelativePosition(index, null), it) },
                                viewData = this,
                            )
                        }
                        // A divider follows every card, including the last one.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = horizontalPadding),
                            color = ThemeLocals.colors.current.border,
                        )
                    }
            }
        }
    }
}
