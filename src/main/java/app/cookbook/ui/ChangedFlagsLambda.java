package app.cookbook.ui;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsLambda implements Function2 {
  /**
   * Holds only flags, because ErrorFooter takes no other arguments.
   */
  public ChangedFlagsLambda(int changedFlags) {
    this.changedFlags = changedFlags;
  }

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    k_2 composer = (k_2) composerArg;
    ((Integer) changedArg).intValue();
    // Here the flags come first and the composer second, the reverse of the other footer call.
    FooterKt.ErrorFooter(K0_2.c(changedFlags | 1), composer);
    return Unit.INSTANCE;
  }
}
