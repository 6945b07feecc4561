/*
 * Captures searchBar's arguments at construction and replays them, with the Composer it is passed,
 * on every invoke.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.search6.SearchTopBarType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposableLambda implements Function2 {
  /**
   * Fields are final, so callers change the bar's label or callbacks only by building a new
   * instance.
   */
  public ModifiedComposableLambda(Modifier modifier, SearchTopBarType style, boolean enabled, String label, Function1 onValueChange, Function0 onClick, Function0 onLongClick, int changedFlags) {
    this.modifier = modifier;
    this.style = style;
    this.enabled = enabled;
    this.label = label;
    this.onValueChange = onValueChange;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.changedFlags = changedFlags;
  }

  public final Modifier modifier;

  public final SearchTopBarType style;

  public final boolean enabled;

  public final String label;

  public final Function1 onValueChange;

  public final Function0 onClick;

  public final Function0 onLongClick;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second invoke argument is unboxed and dropped; the stored flags are used instead, with
    // bit 0 set, so 6 becomes 7.
    SearchBarKt.searchBar(modifier, style, enabled, label, onValueChange, onClick, onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
