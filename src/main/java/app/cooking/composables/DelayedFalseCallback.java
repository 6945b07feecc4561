/*
 * Function0 that later calls a Function3 with false, the stored list and the title, in that order,
 * and returns Unit.
 */
package app.cooking.composables;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedFalseCallback implements Function0 {
    public final Function3 content;
    public final List items;
    public final String title;

    public DelayedFalseCallback(Function3 content, List items, String title) {
        this.content = content;
        this.items = items;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        // false is boxed to a Boolean before it reaches the Function3.
        this.content.invoke(false, this.items, this.title);
        return Unit.INSTANCE;
    }
}
