/*
 * Runs the wrapped action once per invoke and returns Unit, discarding the action's own result.
 */
package app.scratch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeLambda implements Function0 {
    public final Function0 action;

    public InvokeLambda(Function0 action) {this.action = action;}

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
