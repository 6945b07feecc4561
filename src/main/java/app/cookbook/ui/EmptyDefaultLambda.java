/*
 * Creates a new integer snapshot state starting at 0 on each call.
 */
package app.cookbook.ui;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class EmptyDefaultLambda implements Function0 {
  public EmptyDefaultLambda() {
  }

  @Override
  public final Object invoke() {
    return SnapshotIntStateKt.mutableIntStateOf(0);
  }
}
