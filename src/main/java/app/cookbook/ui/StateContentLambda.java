/*
 * Captures the arguments of PagingFooter and replays them with a Composer, always using the flags
 * stored at construction.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import loading.LoadingItem;

public final class StateContentLambda implements Function2 {
  public StateContentLambda(LoadingItem state, Modifier modifier, Function0 content, int changedFlags) {
    this.state = state;
    this.modifier = modifier;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  public final LoadingItem state;

  public final Modifier modifier;

  public final Function0 content;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // A Composer of another type, or a non-Integer second argument, fails here with
    // ClassCastException.
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Bit 0 is forced on before updateChangedFlags, so stored 0 enters as 1.
    FooterKt.PagingFooter(state, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
