/*
 * Restart lambda for ProductBundleList: it keeps the list's modifier, items, selected index, five
 * callbacks and a changed word, and when invoked with a Composer calls ProductBundleList again
 * with these values and a refreshed changed word.
 */
package app.productbundle.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final List items;
  public final int selectedIndex;
  public final Function0 onDismiss;
  public final Function1 onSelect;
  public final Function1 onChange;
  public final Function1 onLongPress;
  public final Function1 onReset;
  public final int changedBits;

  /**
   * Takes an ArrayList but stores it as a plain List; the reference is kept, so caller changes to
   * the list appear on replay.
   */
  public ListContentLambda(androidx.compose.ui.Modifier modifier, ArrayList items, int selectedIndex, Function0 onDismiss, Function1 onSelect, Function1 onChange, Function1 onLongPress, Function1 onReset, int changed) {
    this.modifier = modifier;
    this.items = items;
    this.selectedIndex = selectedIndex;
    this.onDismiss = onDismiss;
    this.onSelect = onSelect;
    this.onChange = onChange;
    this.onLongPress = onLongPress;
    this.onReset = onReset;
    this.changedBits = changed;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
    ((Integer) arg2).getClass();
    // Sets bit 0 before updateChangedFlags for this call only, leaving the stored word intact for
    // later replays.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
    Function1 onReset = this.onReset;
    // This downcast succeeds for every instance built here, since the final field can only hold
    // the ArrayList passed to the constructor, or null, which the cast also lets through.
    ArrayList items = (ArrayList) this.items;
    ProductBundleListKt.ProductBundleList(modifier, items, selectedIndex, onDismiss, onSelect, onChange, onLongPress, onReset, composer, updatedChanged);
    return Unit.INSTANCE;
  }
}
