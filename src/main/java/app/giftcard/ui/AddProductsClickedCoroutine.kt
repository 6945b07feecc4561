/*
 * Puts every product of a loaded bundle into the cart lines with its chosen quantity, then tracks
 * one event for the whole batch, posts a notification and, after a pause, closes the screen. The
 * steps run in order inside one suspend call, so the close is posted only after the notification
 * has had its three seconds.
 */
package app.giftcard.ui

import app.analytics.event.EcommerceItem
import app.report.model.AddProductsFromProductBundleToCartEvent
import kotlinx.coroutines.delay
import app.shop.model.NotificationMessageViewData
import app.shop.model.ProductDetailAction
import app.shop.model.ProductsWithQuantityResult
import app.label.text.ResourceString

internal suspend fun ProductBundleViewModel.addProductsClickedCoroutine(success: ProductsWithQuantityResult.Success) {
    success.productsWithQuantity.forEach {
        linesEditor.updateLine(it.product, "PRD", it.quantity)
    }

    // listItemCount is the sum of quantities, not the number of lines: products with quantities 2
    // and 3 give 5, and each item carries its list index as position.
    eventTracker.track(
        AddProductsFromProductBundleToCartEvent(
            listItemCount = success.productsWithQuantity.sumOf { it.quantity },
            products = ArrayList(success.productsWithQuantity.mapIndexed { index, productWithQuantity ->
                EcommerceItem(
                    productWithQuantity.product,
                    productWithQuantity.quantity,
                    "product_bundle_story",
                    null,
                    index,
                    null,
                )
            })
        )
    )

    // Posted before the delay so the message is shown during the wait.
    mutableEvents.post(
        NotificationMessageViewData(
            text = ResourceString(2131953950, null),
        ),
    )

    // delay suspends cancellably, so if the calling scope is cancelled during the wait the close
    // action is never posted.
    delay(3_000)

    navigation.post(ProductDetailAction.Close)
}
