/*
 * Wraps a Function0 so that invoking it calls the stored action exactly once and returns Unit,
 * whatever value kind holds; exceptions from the action propagate.
 */
package app.compose.wrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
  public ActionRunner(int kind, Function0 action) {
    this.kind = kind;
    this.action = action;
  }

  public final int kind;

  public final Function0 action;

  @Override
  public final Object invoke() {
    switch (kind) {
    case 0:
      this.action.invoke();
      return Unit.INSTANCE;
    default:
      this.action.invoke();
      return Unit.INSTANCE;
    }
  }

}
