/*
 * Applies a float delta to offsetState and recomputes openState from offsetState and sizeState,
 * using three states it shares with its creator.
 */
package app.cookbook.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwipeOffsetLambda implements Function1 {
  public SwipeOffsetLambda(MutableFloatState offsetState, MutableIntState sizeState, MutableState openState) {
    this.offsetState = offsetState;
    this.sizeState = sizeState;
    this.openState = openState;
  }

  public final MutableFloatState offsetState;

  public final MutableIntState sizeState;

  public final MutableState openState;

  @Override
  public final Object invoke(Object deltaArg) {
    float delta = (Float) deltaArg;
    offsetState.O(kotlin.ranges.f_2.f(offsetState.d() + delta, -((float) sizeState.Z()), 0f));
    // openState becomes true only when the negated d() of offsetState exceeds half of sizeState's
    // Z(); with Z() at 200, -d() must pass 100.
    openState.setValue(Boolean.valueOf(-offsetState.d() > sizeState.Z() * 0.5F));
    return Unit.INSTANCE;
  }
}
