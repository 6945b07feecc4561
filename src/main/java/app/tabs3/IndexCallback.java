/*
 * Binds a fixed index to a selection callback. Each invoke boxes the stored index and passes it to
 * onSelect, discards whatever onSelect returns, and returns Unit.
 */
package app.tabs3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallback implements Function0 {
    public final Function1 onSelect; public final int index;

    public IndexCallback(int index, Function1 onSelect) {
        this.onSelect = onSelect; this.index = index;
    }

    @Override
    public Object invoke() {
        Integer boxedIndex = Integer.valueOf(this.index);
        this.onSelect.invoke(boxedIndex);
        return Unit.INSTANCE;
    }
}
