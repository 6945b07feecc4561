/*
 * Creates a fresh snapshot state chosen by kind: a float state starting at 0 for kind 0, or a
 * boolean state starting false.
 */
package app.cookbook.ui;

import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class DefaultValueLambda implements Function0 {
  public DefaultValueLambda(int kind) {
    this.kind = kind;
  }

  public final int kind;

  @Override
  public final Object invoke() {
    switch (kind) {
        case 0:  {
          return PrimitiveSnapshotStateKt.mutableFloatStateOf(0f);
        }
        // Every kind other than 0, negative ones included, lands here.
        default:  {
          return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
  }
}
