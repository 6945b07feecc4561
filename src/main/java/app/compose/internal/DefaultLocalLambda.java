/*
 * Provides two no-argument defaults chosen by kind. Kind 0 returns a new mutable int state holding
 * 0. Any other kind throws IllegalStateException naming LocalActivityIntentFactory as not present.
 */
package app.compose.internal;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class DefaultLocalLambda implements Function0 {
   public final int kind;

   public DefaultLocalLambda(int i) {
      this.kind = i;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return SnapshotIntStateKt.mutableIntStateOf(0);
         default:
            throw new IllegalStateException("CompositionLocal LocalActivityIntentFactory not present".toString());
      }
   }
}
