/*
 * Renders one of two logging views chosen by kind, passing the Composer and adjusted flags.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.logging.LoggingUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindLambda implements Function2 {
  public KindLambda(int changedFlags, int kind) {
    this.kind = kind;
    this.changedFlags = changedFlags;
  }

  public final int kind;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Kind 0 shows EmptyStateView; every other value, negative included, shows ErrorView.
    switch (kind) {
        case 0:  {
          // Both branches set bit 0 of the stored flags before updateChangedFlags, so stored 8
          // enters as 9.
          LoggingUtilsKt.EmptyStateView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
        default:  {
          LoggingUtilsKt.ErrorView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
    }
  }
}
