/*
 * Lays out the stacked product header: the image gallery, then the title with its unit size, then
 * an optional action control picked by the type of the view data's action. Every user interaction
 * becomes a UiEvent sent through the single onEventSent callback. Each callback is remembered with
 * onEventSent as its key, so it keeps its identity across recompositions and is rebuilt only when
 * onEventSent changes.
 */
package app.productdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import productdetail.viewdata.ProductAction
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import app.design.utils.resources
import ui.event.GalleryEvent
import ui.event.CartEvent
import ui.event.UiEvent
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Suppress("UNCHECKED_CAST")
@Composable
fun ProductDetailHeaderComponent(modifier: Modifier, productDetailHeaderViewData: DefaultProductDetailHeaderViewData, onEventSent: Function1<UiEvent, Unit>) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeLocals.LocalSpacings.current.medium)) {
        val galleryModifier = Modifier.padding(horizontal = C7_2.a())
        // ForwardingLambda of kind 0 casts its argument to Int and sends
        // GalleryEvent.ImageSwipeEvent; swiping to page 2 sends ImageSwipeEvent(2).
        val onPageChanged = remember(onEventSent) { ForwardingLambda(onEventSent, 0) }
        val onImageClicked = remember(onEventSent) { { index: Int -> onEventSent(GalleryEvent.ImageClickEvent(index)) } }
        // ListMapperLambda of kind 0 wraps the thumbnail index in
        // GalleryEvent.ThumbnailClickEvent. Both function objects are typed (Any?) -> Any?, so
        // they are cast to (Int) -> Unit for show; kind 0 reads its argument as Int, which matches
        // that type.
        val onThumbnailClicked = remember(onEventSent) { ListMapperLambda(onEventSent, 0) }
        show(
            galleryModifier,
            productDetailHeaderViewData,
            onPageChanged as (Int) -> Unit,
            onImageClicked,
            onThumbnailClicked as (Int) -> Unit,
        )
        // The title with the unit size under it (this version's ProductSubtitle line).
        ProductTitle(
            Modifier.padding(horizontal = C7_2.a()),
            productDetailHeaderViewData.title.text.resolve(resources()),
            productDetailHeaderViewData.unitSize.resolve(resources()),
        )
        // A null action leaves nothing below the title; otherwise the action's type picks the
        // single control.
        val action = productDetailHeaderViewData.productDetailsActionComponentViewData
        if (action != null) {
            when (action) {
                is ProductAction.PlusMin -> {
                    // PlusMin passes its own plusMinComponentViewData to QuantityStepper; plus
                    // sends AddToCartEvent and minus sends RemoveFromCartEvent.
                    val onPlusClicked = remember(onEventSent) { { onEventSent(CartEvent.AddToCartEvent) } }
                    val onMinusClicked = remember(onEventSent) { { onEventSent(CartEvent.RemoveFromCartEvent) } }
                    QuantityStepper(viewData = action.plusMinComponentViewData, onPlusClicked = onPlusClicked, onMinusClicked = onMinusClicked)
                }
                ProductAction.ChooseAlternative -> {
                    // Both button cases use the same full-width modifier but differ in event and
                    // button: ChooseAlternative shows LinkButton, and ChooseProduct shows the
                    // secondary-level SecondaryButton.
                    val buttonModifier = Modifier.fillMaxWidth().padding(horizontal = C7_2.a())
                    val onClick = remember(onEventSent) { { onEventSent(CartEvent.ChooseAlternativeProductEvent) } }
                    LinkButton(buttonModifier, onClick)
                }
                ProductAction.ChooseProduct -> {
                    val buttonModifier = Modifier.fillMaxWidth().padding(horizontal = C7_2.a())
                    val onClick = remember(onEventSent) { { onEventSent(CartEvent.ChooseProductEvent) } }
                    SecondaryButton(buttonModifier, onClick)
                }
            }
        }
    }
}
