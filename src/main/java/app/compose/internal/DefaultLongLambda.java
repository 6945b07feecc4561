/*
 * Returns a new mutable int snapshot state holding 0 on every invoke, the same as kind 0 of
 * DefaultLocalLambda.
 */
package app.compose.internal;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class DefaultLongLambda implements Function0 {
   @Override
   public final Object invoke() {
      return SnapshotIntStateKt.mutableIntStateOf(0);
   }
}
