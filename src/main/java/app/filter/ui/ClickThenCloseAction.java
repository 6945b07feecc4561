/*
 * Runs onClick and then calls a() on owner, returning Unit; if onClick throws, a() is not reached.
 */
package app.filter.ui;

import T0.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickThenCloseAction implements Function0 {
    public final Function0 onClick;
    public final s_2 owner;

    public ClickThenCloseAction(Function0 onClick, s_2 owner) {
        this.onClick = onClick;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke();
        this.owner.a();
        return Unit.INSTANCE;
    }
}
