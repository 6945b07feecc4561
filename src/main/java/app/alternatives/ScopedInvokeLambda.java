/*
 * Defers a callback until it is invoked. It then wraps the captured int in a new
 * ItemRelativePosition and passes that to the block together with the captured card data.
 */
package app.alternatives;

import app.model.basket.SmallProductCardViewData;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopedInvokeLambda implements Function0 {
    public final Function2 block;
    public final int flags;
    public final SmallProductCardViewData scope;

    public ScopedInvokeLambda(int i, SmallProductCardViewData smallProductCardViewData, Function2 function2) {
        this.block = function2;
        this.flags = i;
        this.scope = smallProductCardViewData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh position object is built on every call, and its second constructor argument is
        // null.
        ItemRelativePosition itemRelativePosition = new ItemRelativePosition(this.flags, null);
        this.block.invoke(itemRelativePosition, this.scope);
        return Unit.INSTANCE;
    }
}
