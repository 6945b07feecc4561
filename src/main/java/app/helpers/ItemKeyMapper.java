/*
 * One-argument function whose kind selects the mapping. Kind 0 takes an Integer and returns Unit,
 * and kind 1 returns a ListItem's key. Every other kind returns a DurationValue built from
 * ItemSpans.fullSpan for a LazyItemProviderScope.
 */
package app.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lazy.DurationValue;
import app.lazy.LazyItemProviderScope;
import app.model.ListItem;
import app.spans.ItemSpans;

public final class ItemKeyMapper implements Function1 {
    public final int kind;

    public ItemKeyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                ((Integer) p0).intValue();
                return Unit.INSTANCE;
            case 1:
                return ((ListItem) p0).key;
            case 2: {
                // Case 2 and the default run the same code, so any kind other than 0 or 1 gives
                // the same full-span result.
                long j = ItemSpans.fullSpan((LazyItemProviderScope) p0, "$this$item");
                return new DurationValue(j);
            }
            default: {
                long j = ItemSpans.fullSpan((LazyItemProviderScope) p0, "$this$item");
                return new DurationValue(j);
            }
        }
    }
}
