package app.cookbook.ui;

import C0.h1_2;

import kotlin.jvm.functions.Function0;

public final class EmptyDefaultLambda implements Function0 {
  public EmptyDefaultLambda() {
  }

  @Override
  public final Object invoke() {
    // Each call yields a new holder starting at 0.
    return h1_2.a(0);
  }
}
