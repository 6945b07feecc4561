/*
 * Shows one checkout item as a ProductRow whose product tap, plus and minus call back with the
 * item itself. Each parameter gets a three-bit slot in flags, filled from changed or, where
 * changed leaves a slot blank, from checks on restartComposer. When every slot holds its lower
 * value the body is skipped. Otherwise four callbacks are reused or rebuilt and passed with
 * item.product to ProductRow, and a lambda that calls CartItemRow again with the same arguments is
 * set on the scope.
 */
package app.checkout2

import app.checkout.items.CheckoutItem
import app.product.ProductRow

@Suppress("UNCHECKED_CAST")
fun CartItemRow(
    item: CheckoutItem,
    onPlusClicked: Function1<CheckoutItem, Unit>,
    onMinusClicked: Function1<CheckoutItem, Unit>,
    onProductClicked: Function1<CheckoutItem, Unit>,
    modifier: androidx.compose.ui.Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val restartComposer = composer.h(283842396)
    // Slots sit at bits 1-3, 4-6, 7-9, 10-12 and 13-15, one per parameter in order; a slot already
    // set in changed is kept as it is.
    var flags = if ((changed and 6) == 0) {
        (if (restartComposer.M(item)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (restartComposer.A(onPlusClicked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (restartComposer.A(onMinusClicked)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (restartComposer.A(onProductClicked)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or (if (restartComposer.M(modifier)) 16384 else 8192)
    }
    // 0x2493 picks bit 0 plus the lower bit of each slot: with changed = 0 and every check false,
    // flags is 2|16|128|1024|8192 = 9362 and the body is skipped; a true item check puts 4 in
    // place of 2, giving 9360, so the body runs.
    if ((flags and 0x2493) == 9362 && restartComposer.i()) {
        restartComposer.H()
    } else {
        val viewData = item.product
        restartComposer.x(-2019286522)
        val itemFlags = flags and 0xe
        // A new lambda is built when the item or onProductClicked slot holds its upper value, so
        // the lambda never keeps an old item or callback.
        val productInvalid = ((flags and 0x1c00) == 2048) || (itemFlags == 4)
        var cachedProduct = restartComposer.y()
        val empty = androidx.compose.runtime.Composer.a_2.a
        if (productInvalid || cachedProduct == empty) {
            cachedProduct = { _: Any? -> onProductClicked(item) }
            restartComposer.p(cachedProduct)
        }
        val onProduct = cachedProduct as Function1<Any?, Unit>
        restartComposer.Z(false)
        restartComposer.x(-2019287965)
        val plusInvalid = ((flags and 0x70) == 32) || (itemFlags == 4)
        var cachedPlus = restartComposer.y()
        if (plusInvalid || cachedPlus == empty) {
            cachedPlus = { onPlusClicked(item) }
            restartComposer.p(cachedPlus)
        }
        val onPlus = cachedPlus as Function0<Unit>
        restartComposer.Z(false)
        restartComposer.x(-2019289564)
        val minusInvalid = (itemFlags == 4) || ((flags and 0x380) == 256)
        var cachedMinus = restartComposer.y()
        if (minusInvalid || cachedMinus == empty) {
            cachedMinus = { onMinusClicked(item) }
            restartComposer.p(cachedMinus)
        }
        val onMinus = cachedMinus as Function0<Unit>
        // Dismiss captures nothing, so it is built only when the stored value equals empty.
        var cachedDismiss = com.adyen.threeds2.a_2.b(-2019284306, restartComposer, false)
        if (cachedDismiss == empty) {
            cachedDismiss = {}
            restartComposer.p(cachedDismiss)
        }
        val onDismiss = cachedDismiss as Function0<Unit>
        restartComposer.Z(false)
        // Shifting by 12 moves the modifier slot into ProductRow's first slot, matching modifier
        // as its first argument: 8192 becomes 2, and 16384 becomes 4.
        ProductRow(
            modifier,
            viewData,
            onProduct,
            onPlus,
            onMinus,
            onDismiss,
            null,
            null,
            restartComposer,
            ((flags shr 12) and 0xe) or 0x30000,
            192
        )
    }
    val scope = restartComposer.d0()
    // The re-call sets bit 0 of changed, which makes the 0x2493 test fail, so that call always
    // runs the body.
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            CartItemRow(
                item,
                onPlusClicked,
                onMinusClicked,
                onProductClicked,
                modifier,
                nextComposer,
                changed or 1
            )
        }
    }
}
