package app.composeui;

import event.ClickEvent;

import ixnobex.ZalbeBexFormUploadViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A single callback holder whose kind selects the argument type. Kind 0 expects
 * ZalbeBexFormUploadViewData and passes its id; every other kind expects a ClickEvent.
 */
public final class SwitchedCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object argument;

    public SwitchedCallbackLambda(int kind, Object argument, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // A mismatched kind and argument throws a ClassCastException here, or on the
                    // default branch.
                    String id = ((ZalbeBexFormUploadViewData) argument).id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke((ClickEvent) argument);
                    return Unit.INSTANCE;
                }
        }
    }
}
