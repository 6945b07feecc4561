/*
 * Defers a callback until it is invoked. It then reads the original product from the captured card
 * data and hands it to the block, with the captured int boxed as an Integer.
 */
package app.alternatives;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.model.basket.SmallProductCardViewData;
import app.checkout7.Product2;

public final class ScopeValueLambda implements Function0 {
    public final Function2 block;
    public final SmallProductCardViewData scope;
    public final int flags;

    public ScopeValueLambda(int i, SmallProductCardViewData smallProductCardViewData, Function2 function2) {
        this.block = function2;
        this.scope = smallProductCardViewData;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The product is fetched on each invocation rather than captured up front.
        Product2 product2 = this.scope.getOriginalProduct();
        Integer value = this.flags;
        this.block.invoke(product2, value);
        return Unit.INSTANCE;
    }
}
