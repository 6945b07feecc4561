/*
 * Captures the eight arguments of QuickFilterRow and replays them, with a Composer and adjusted
 * flags, each time it is invoked.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import filter.SortOptionViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
  /**
   * Values are stored as given and never changed, so every invoke renders with the same captured
   * list and callbacks.
   */
  public ListLambda(boolean enabled, int index, SortOptionViewData scrollState, List items, Function0 onClick, Function0 onDismiss, Function1 onSelect, int changedFlags) {
    this.enabled = enabled;
    this.index = index;
    this.scrollState = scrollState;
    this.items = items;
    this.onClick = onClick;
    this.onDismiss = onDismiss;
    this.onSelect = onSelect;
    this.changedFlags = changedFlags;
  }

  public final boolean enabled;

  public final int index;

  public final SortOptionViewData scrollState;

  public final List items;

  public final Function0 onClick;

  public final Function0 onDismiss;

  public final Function1 onSelect;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Arguments go in constructor order; the second invoke argument is only unboxed, and stored
    // flags 0 become 1 before updateChangedFlags.
    QuickFilterRowKt.QuickFilterRow(enabled, index, scrollState, items, onClick, onDismiss, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
