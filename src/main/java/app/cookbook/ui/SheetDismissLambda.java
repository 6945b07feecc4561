/*
 * Forwards a stored filter to the view model when invoked, returning Unit.
 */
package app.cookbook.ui;

import app.hilt.fragment3.CookbookViewModel;
import filter.FilterViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissLambda implements Function0 {
  public SheetDismissLambda(CookbookViewModel sheetState, FilterViewData event) {
    this.sheetState = sheetState;
    this.event = event;
  }

  public final CookbookViewModel sheetState;

  public final FilterViewData event;

  @Override
  public final Object invoke() {
    // The same event object goes through on every invoke.
    sheetState.onFilterSelected(event);
    return Unit.INSTANCE;
  }
}
