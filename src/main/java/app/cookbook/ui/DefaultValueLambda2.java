package app.cookbook.ui;

import C0.D1_2;
import C0.o1_2;

import id.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueLambda2 implements Function0 {
  public DefaultValueLambda2(int kind) {
    this.kind = kind;
  }

  public final int kind;

  @Override
  public final Object invoke() {
    switch (kind) {
        case 0:  {
          return o1_2.f(Boolean.FALSE, D1_2.a);
        }
        case 1:  {
          return new j_2();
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
