/*
 * Supplies a new object per call, chosen by kind: a false boolean state, a Gson instance, or Unit.
 */
package app.cookbook.ui;

import androidx.compose.runtime.SnapshotStateKt;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueLambda2 implements Function0 {
  public DefaultValueLambda2(int kind) {
    this.kind = kind;
  }

  public final int kind;

  @Override
  public final Object invoke() {
    // Kinds 0 and 2 give the same kind of result, each call building its own state; kind 1 gives a
    // new Gson each time, and any other kind gives Unit.
    switch (kind) {
        case 0:  {
          return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
        case 1:  {
          return new Gson();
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
