/*
 * Lays out the product detail header: an image gallery beside a column holding the title with unit
 * size, the stacked price block and an optional cart action, then a divider. User input leaves
 * only through onEventSent, as GalleryEvent values carrying an image index or as CartEvent values,
 * so the caller owns every state change. The JvmName annotation sets the JVM class name for this
 * file's top-level functions.
 */
@file:JvmName("ProductDetailHeaderKt2")

package app.productdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import ui.event.CartEvent
import ui.event.GalleryEvent
import ui.event.UiEvent
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.ProductAction

@Composable
fun ProductDetailHeader(
    modifier: Modifier,
    productDetailHeaderViewData: DefaultProductDetailHeaderViewData,
    onEventSent: (UiEvent) -> Unit
) {
    // The layout is built on its own modifiers; the modifier parameter is not applied.
    Column(Modifier.padding(top = C7_2.a())) {
        Row {
            // The gallery gets three index callbacks, and each wraps the index it receives in a
            // swipe, click or thumbnail-click GalleryEvent before passing it on.
            show(
                Modifier.padding(start = C7_2.a()),
                productDetailHeaderViewData,
                { index: Int -> onEventSent(GalleryEvent.ImageSwipeEvent(index)) },
                { index: Int -> onEventSent(GalleryEvent.ImageClickEvent(index)) },
                { index: Int -> onEventSent(GalleryEvent.ThumbnailClickEvent(index)) }
            )
            Column(
                Modifier.padding(top = C7_2.a()),
                verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.large)
            ) {
                // Title text and unit size are resolved to plain strings here with resources(),
                // because ProductTitle takes String parameters.
                ProductTitle(
                    modifier = Modifier.padding(
                        start = ThemeLocals.spacings.current.large,
                        end = C7_2.a()
                    ),
                    title = productDetailHeaderViewData.title
                        .text
                        .resolve(resources()),
                    unitSize = productDetailHeaderViewData.unitSize.resolve(
                        resources()
                    )
                )
                // This uses the end-aligned stacked price layout, not the row variant.
                PriceHeaderContent(
                    modifier = Modifier.padding(
                        start = ThemeLocals.spacings.current.large,
                        end = C7_2.a()
                    ),
                    priceHeaderViewData = productDetailHeaderViewData.priceHeaderViewData
                )
                // Nothing is drawn when the action view data is null. Otherwise one control is
                // chosen by the kind of ProductAction.
                productDetailHeaderViewData.productDetailsActionComponentViewData?.let { productAction ->
                    when (productAction) {
                        is ProductAction.PlusMin -> {
                            // The stepper is capped at 400 dp wide, and its two callbacks send the
                            // add and remove cart events. Unlike the two buttons, it gets no
                            // horizontal padding.
                            QuantityStepper(
                                Modifier.sizeIn(maxWidth = 400.dp),
                                productAction.plusMinComponentViewData,
                                { onEventSent(CartEvent.AddToCartEvent) },
                                { onEventSent(CartEvent.RemoveFromCartEvent) }
                            )
                        }
                        is ProductAction.ChooseProduct -> {
                            SecondaryButton(
                                Modifier.padding(
                                    start = ThemeLocals.spacings.current.large,
                                    end = C7_2.a()
                                )
                            ) {
                                onEventSent(CartEvent.ChooseProductEvent)
                            }
                        }
                        // This case is matched by equality, unlike the two type-checked cases
                        // above it.
                        ProductAction.ChooseAlternative -> {
                            LinkButton(
                                Modifier.padding(
                                    start = ThemeLocals.spacings.current.large,
                                    end = C7_2.a()
                                )
                            ) {
                                onEventSent(CartEvent.ChooseAlternativeProductEvent)
                            }
                        }
                    }
                }
            }
        }
        // The divider runs under the whole gallery-and-details row, with small top spacing and the
        // theme's divider color.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = C7_2.a(),
                top = ThemeLocals.spacings.current.small,
                end = C7_2.a()
            ),
            color = ThemeLocals.colors.current.divider
        )
    }
}
