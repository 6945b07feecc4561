/*
 * No-argument callback that routes on its captured text. A null text runs onNull, and any non-null
 * text is passed to onNonNull; either way it returns Unit.
 */
package app.gifting.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableStringCallback implements Function0 {
    public final String text;
    public final Function0 onNull;
    public final Function1 onNonNull;

    public NullableStringCallback(String text, Function0 onNull, Function1 onNonNull) {
        this.text = text;
        this.onNull = onNull;
        this.onNonNull = onNonNull;
    }

    @Override
    public final Object invoke() {
        // The text is read once into a local, so the same value is both tested and passed on.
        String text = this.text;
        if (text == null) {
            this.onNull.invoke();
        } else {
            this.onNonNull.invoke(text);
        }
        return Unit.INSTANCE;
    }
}
