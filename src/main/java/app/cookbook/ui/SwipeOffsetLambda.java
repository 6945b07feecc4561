package app.cookbook.ui;

import C0.k0_2;
import C0.l0_2;
import C0.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwipeOffsetLambda implements Function1 {
  public SwipeOffsetLambda(k0_2 offsetState, l0_2 sizeState, n0_2 openState) {
    this.offsetState = offsetState;
    this.sizeState = sizeState;
    this.openState = openState;
  }

  public final k0_2 offsetState;

  public final l0_2 sizeState;

  public final n0_2 openState;

  @Override
  public final Object invoke(Object deltaArg) {
    // Clamps the offset to between minus the size and 0. With size 200 and offset -150, a delta of
    // -80 gives -200.
    float delta = (Float) deltaArg;
    offsetState.O(kotlin.ranges.f_2.f(offsetState.d() + delta, -((float) sizeState.Z()), 0f));
    // Open once the offset passes half the size, e.g. with size 200, any offset below -100.
    openState.setValue(Boolean.valueOf(-offsetState.d() > sizeState.Z() * 0.5F));
    return Unit.INSTANCE;
  }
}
