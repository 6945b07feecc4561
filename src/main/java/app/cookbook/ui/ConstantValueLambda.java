package app.cookbook.ui;

import C0.D1_2;
import C0.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantValueLambda implements Function0 {
  public ConstantValueLambda(int kind) {
    this.kind = kind;
  }

  public final int kind;

  @Override
  public final Object invoke() {
    switch (kind) {
        case 0:  {
          return Unit.INSTANCE;
        }
        case 1:  {
          return o1_2.f("", D1_2.a);
        }
        case 2:  {
          return o1_2.f(Boolean.FALSE, D1_2.a);
        }
        default:  {
          return Unit.INSTANCE;
        }
    }
  }
}
