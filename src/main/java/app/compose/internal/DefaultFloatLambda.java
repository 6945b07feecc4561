/*
 * Creates a new mutable float snapshot state holding 0.0f on every invoke, so no state object is
 * shared between calls.
 */
package app.compose.internal;

import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class DefaultFloatLambda implements Function0 {
   @Override
   public final Object invoke() {
      return PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
   }
}
