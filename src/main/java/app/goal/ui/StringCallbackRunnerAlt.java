/*
 * When invoked, calls the stored two-argument action with the text and with the code read from the
 * loaded state, then returns Unit.
 */
package app.goal.ui;

import validation.ContentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringCallbackRunnerAlt implements Function0 {
    public final Function2 action;
    public final String text;
    public final ContentState.Loaded state;

    public StringCallbackRunnerAlt(final Function2 action, final String text, final ContentState.Loaded state){
        super();
        this.action = action;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A null text reaches action as the four-character string "null", not as null.
        final String string = String.valueOf(text);
        // The value is fetched on each invoke; code itself may be null because it is an Integer.
        final Integer code = state.value.code;
        action.invoke(string, code);
        return Unit.INSTANCE;
    }
}
