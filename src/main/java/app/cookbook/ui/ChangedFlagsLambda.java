/*
 * Holds a flag value and renders ErrorFooter with whatever Composer it is passed.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsLambda implements Function2 {
  public ChangedFlagsLambda(int changedFlags) {
    this.changedFlags = changedFlags;
  }

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Bit 0 is set on the stored flags before updateChangedFlags, so stored 4 enters as 5; the
    // second argument is unboxed and ignored.
    FooterKt.ErrorFooter(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
