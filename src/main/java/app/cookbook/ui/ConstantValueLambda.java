/*
 * Produces a value chosen by an integer kind: nothing, or a fresh snapshot state holding an empty
 * string or false.
 */
package app.cookbook.ui;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantValueLambda implements Function0 {
  public ConstantValueLambda(int kind) {
    this.kind = kind;
  }

  public final int kind;

  @Override
  public final Object invoke() {
    // Each call builds a new state object, and unknown kinds fall back to Unit like kind 0.
    switch (kind) {
        case 0:  {
          return Unit.INSTANCE;
        }
        case 1:  {
          // Structural equality means writing an equal string does not count as a change.
          return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        }
        case 2:  {
          return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
        default:  {
          return Unit.INSTANCE;
        }
    }
  }
}
