package app.cooking.composables;

import java.util.List;

import callbacks.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Defers content's invocation; it always receives false first, then the items and the title.
 */
public final class DelayedFalseCallback implements Function0 {
    public final ComposableFunction3 content;
    public final List items;
    public final String title;

    public DelayedFalseCallback(ComposableFunction3 content, List items, String title) {
        this.content = content;
        this.items = items;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        this.content.invoke(false, this.items, this.title);
        return Unit.INSTANCE;
    }
}
