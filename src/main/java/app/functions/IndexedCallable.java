/*
 * Zero-argument callback with two behaviours set by the constructor used. The (Function2, int,
 * ShelfItemModel) form sets kind 0 and forwards the boxed index and the item to the function,
 * returning Unit. The (int, MutableIntState, MutableIntState) form sets kind 1 and returns an
 * Integer sum.
 */
package app.functions;

import androidx.compose.runtime.MutableIntState;

import taxonomy.items.ShelfItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedCallable implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int value;

    public IndexedCallable(int i, MutableIntState mutableState, MutableIntState mutableState2) {
        this.kind = 1;
        this.value = i;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer num = this.value;
                ((Function2) this.first).invoke(num, (ShelfItemModel) this.second);
                return Unit.INSTANCE;
            default:
                // Adds value to the two states' Z() results, read fresh on each call: with Z()
                // giving 3 and 4 and value 2, the result is 9.
                return ((MutableIntState) this.first).Z() + this.value + ((MutableIntState) this.second).Z();
        }
    }

    public IndexedCallable(Function2 function2, int i, ShelfItemModel shelfItemModel) {
        this.kind = 0;
        this.first = function2;
        this.value = i;
        this.second = shelfItemModel;
    }
}
