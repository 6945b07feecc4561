/*
 * A no-argument callback that calls dismiss on the captured Dismissible. It does nothing when
 * built with null, and returns Unit in both cases.
 */
package app.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.Dismissible;

public final class DismissCallback implements Function0 {
    public final Dismissible callback;

    public DismissCallback(final Dismissible callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        final Dismissible callback = this.callback;
        if (callback != null) {
            callback.dismiss();
        }
        return Unit.INSTANCE;
    }
}
