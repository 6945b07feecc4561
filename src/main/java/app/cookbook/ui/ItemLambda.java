/*
 * Renders one of two screens with a Composer, chosen by kind, from three stored values and flags.
 */
package app.cookbook.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.hilt.fragment3.CookbookViewModel;
import app.fragment.insets.FragmentInsetsListener;
import app.orderstatus.OrderListItem;
import app.compose.lambda.OrderComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
  public ItemLambda(Object state, Object item, Function0 content, int changedFlags, int kind) {
    this.kind = kind;
    this.state = state;
    this.item = item;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  public final int kind;

  /**
   * Stored as Object because its type depends on kind: a CookbookViewModel for kind 0, otherwise a
   * Modifier.
   */
  public final Object state;

  /**
   * Either a FragmentInsetsListener or a ReopenableOrderViewData, matching kind; a mismatch fails
   * with ClassCastException at invoke.
   */
  public final Object item;

  public final Function0 content;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    switch (kind) {
        case 0:  {
          // The stored flags get bit 0 set and go through updateChangedFlags; stored 2 goes in as
          // 3.
          SearchScreenKt.searchScreen((CookbookViewModel) state, (FragmentInsetsListener) item, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
        // Every kind but 0 renders OrderCard.
        default:  {
          OrderComposables.OrderCard((Modifier) state, (OrderListItem.OrderItemViewData.ReopenableOrderViewData) item, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
    }
  }
}
