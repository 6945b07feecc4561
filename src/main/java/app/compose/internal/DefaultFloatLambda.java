package app.compose.internal;

import runtime.FloatStateFactory;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a new float state that starts at 0.
 */
public final class DefaultFloatLambda implements Function0 {
   @Override
   public final Object invoke() {
      return FloatStateFactory.mutableFloatState(0.0f);
   }
}
