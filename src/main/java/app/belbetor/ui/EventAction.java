/*
 * Function0 serving two callbacks by id. Id 0 sends StoreInfoEvent.Action to the events of the
 * StoreInfoFragment's view model, and any other id reloads a TaxonomyProductListViewModel. The
 * target must have the type its id expects.
 */
package app.belbetor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.fenvotia.presentation.TaxonomyProductListViewModel;
import storeinfo.StoreInfoEvent;

public final class EventAction implements Function0 {
  public final int id;

  public final Object target;

  public EventAction(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0: {
        ((StoreInfoFragment) this.target).getViewModel().events.send(StoreInfoEvent.Action.INSTANCE);
        return Unit.INSTANCE;
      }
      default:
        ((TaxonomyProductListViewModel) this.target).reload();
        return Unit.INSTANCE;
    }
  }
}
