/*
 * No-argument callback that, when run, passes the stored text and the code from the loaded state
 * to a two-argument action, then returns Unit.
 */
package app.goal.ui;

import validation.ContentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringCallbackRunner implements Function0 {
    public final Function2 action;
    public final String text;
    public final ContentState.Loaded state;

    public StringCallbackRunner(final Function2 action, final String text, final ContentState.Loaded state){
        super();
        this.action = action;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // String.valueOf turns a null text into the string "null", so action never receives a null
        // first argument.
        final String string = String.valueOf(text);
        // The code is read when invoke runs, not when the runner is built; a null state or value
        // throws here.
        final Integer code = state.value.code;
        action.invoke(string, code);
        return Unit.INSTANCE;
    }

}
