/*
 * Defers a one-argument callback. Invoke hands the captured argument to callback, cast to the type
 * that kind selects, and returns Unit.
 */
package app.compose5;

import cookbook.view2.CookbookItem;
import app.navigation.destinations.QuickEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArgumentDispatchAction implements Function0 {
    public final int kind;
    public final Object argument;
    public final Function1 callback;

    public ArgumentDispatchAction(int kind, Object argument, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        Object argument = this.argument;
        // Kind 0 casts to String and 1 to RecipeCategoryViewData. Any other value, negative ones
        // included, casts to QuickEntry. An argument of the wrong type throws ClassCastException,
        // while null passes every cast.
        switch (kind) {
            case 0:
                callback.invoke((String) argument);
                return Unit.INSTANCE;
            case 1:
                callback.invoke((CookbookItem.RecipeCategoryViewData) argument);
                return Unit.INSTANCE;
            default:
                callback.invoke((QuickEntry) argument);
                return Unit.INSTANCE;
        }
    }
}
