package app.stamps.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Index callback that looks up the element of items at the given Integer index and passes it to
 * consumer, returning Unit; index 2 passes the third element, and an index outside the list makes
 * List.get throw.
 */
public final class ListItemConsumer implements Function1 {
    public final Function1 consumer;
    public final List items;

    public ListItemConsumer(List list, Function1 function1) {
        this.consumer = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        Object obj2 = this.items.get(intValue);
        this.consumer.invoke(obj2);
        return Unit.INSTANCE;
    }
}
