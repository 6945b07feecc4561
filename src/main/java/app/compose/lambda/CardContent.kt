/*
 * Emits a reopenable order's card content as a column layout node. It first builds a column
 * measure policy, then either creates the node from the factory or reuses it, and sets the node's
 * measure policy, locals and key hash. It then renders the order details and, when the item's
 * showFooter is true, a footer. The data item and click callback held by this instance are passed
 * to OrderDetails on every call.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.invalidApplier
import C0.F1_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import app.orderstatus.OrderListItem

class CardContent(@JvmField val itemData: OrderListItem.OrderItemViewData.ReopenableOrderViewData,
                  @JvmField val onClick: () -> Unit) :
    kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(cardScope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, i: Int) {
        // Masking with 17 keeps bits 0 and 4. For example, i = 16 or 18 gives 16, so composer.i()
        // decides whether the body is skipped; i = 17 gives 17, so the body always runs.
        if ((i and 17) == 16 && composer.i()) {
            composer.H()
        } else {
            composer.x(-483455358)
            val companion = Modifier.Companion
            val measurePolicy = columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.c, P0.c_2.a_2.m, composer)
            composer.x(-1323940314)
            val compositeKeyHash = composer.I()
            val localMap = composer.n()
            val factory = k1.e_2.a_2.b_5
            val materializer = i1.y_2.c(companion)
            // Composition stops here with an exception unless the composer's applier is an
            // Applier.
            if (composer.j() !is androidx.compose.runtime.Applier) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.E()
            if (composer.f()) {
                composer.G(factory)
            } else {
                composer.o()
            }
            F1_2.a(composer, measurePolicy, k1.e_2.a_2.f_4)
            F1_2.a(composer, localMap, k1.e_2.a_2.e_4)
            val setCompositeKeyHash = k1.e_2.a_2.i
            // The key hash is rewritten when composer.f() is true or composer.y() no longer
            // matches compositeKeyHash.
            if (composer.f() || composer.y() != compositeKeyHash) {
                unnamed.h_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            unnamed.i_2.b(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            val item = itemData
            OrderComposables.OrderDetails(item, onClick, composer, 0)
            composer.x(-254224077)
            if (item.showFooter) {
                OrderComposables.OrderFooter(0, composer)
            }
            G.L_2.b(composer)
        }
    }
}
