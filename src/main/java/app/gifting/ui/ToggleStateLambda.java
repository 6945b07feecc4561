/*
 * Callback that asks predicate whether an Integer is accepted and stores the answer in
 * checkedState. Only when the answer is true does it also store the Integer in selectedState. It
 * returns the value just written to checkedState.
 */
package app.gifting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ToggleStateLambda implements Function1 {
    public final Function1 predicate;
    public final MutableState checkedState;
    public final MutableState selectedState;

    public ToggleStateLambda(Function1 predicate, MutableState checkedState, MutableState selectedState) {
        this.predicate = predicate;
        this.checkedState = checkedState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        num.intValue();
        boolean booleanValue = ((Boolean) this.predicate.invoke(num)).booleanValue();
        MutableState mutableState2 = this.checkedState;
        mutableState2.setValue(Boolean.valueOf(booleanValue));
        // The state is read back rather than reusing booleanValue, so selection follows whatever
        // checkedState holds after the write.
        if (((Boolean) mutableState2.getValue()).booleanValue()) {
            this.selectedState.setValue(num);
        }
        return (Boolean) mutableState2.getValue();
    }
}
