/*
 * Supplies a card adapter delegate for checkout list lines, where each `ListLine` wraps a
 * `Shoppable` that is drawn as a collapsible card. The constructor resolves a presenter and a
 * shoppable predicate from the `defaults` bits and hands both to `CardAdapterDelegate` together
 * with `ListLineViewHolderFactory`. `isForViewType` reuses the same predicate to claim items. The
 * two diff callbacks unwrap both lines to their shoppables. `LineViewHolder` builds each card from
 * the line's shoppable.
 */
package nl.ah.appie.order.checkout.list;

import android.view.View;

import app.core.common.card.collapsible.CardItem;
import app.core.common.card.collapsible.CardLayout;
import app.core.common.card.collapsible.CardViewHolder;
import app.core.common.card.collapsible.CollapsibleCardsPresenter;
import app.core.common.model.shoppable.Shoppable;
import app.core.common.order.checkout.list.DefaultExtraViewTypeCheck;
import app.core.common.order.checkout.list.ListLineViewHolderFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.model.list.ListLine;

public final class ListLineAdapterDelegate<T extends CardLayout> extends CardAdapterDelegate<T> {

  /**
   * Holds the same predicate that was passed to super, so the base class and `isForViewType`
   * always agree on which shoppables this delegate takes.
   */
  public final Function1<Shoppable, Boolean> shoppableCheck;

  // Bit 1 of defaults selects a new presenter, bit 4 the default view type check.
  public ListLineAdapterDelegate(final CollapsibleCardsPresenter presenter,
                                 final CardAdapterDelegate.Configurator delegateConfigurator,
                                 final Function1 shoppableCheck,
                                 final kotlin.jvm.functions.Function0 layoutCreator,
                                 final int defaults) {
    // Example: with defaults = 5, both bits are set, so a fresh presenter and
    // `DefaultExtraViewTypeCheck` replace the arguments. With defaults = 0, the given presenter
    // and check are used unchanged.
    super((defaults & 1) != 0 ? new CollapsibleCardsPresenter() : presenter,
          delegateConfigurator,
          (defaults & 4) != 0 ? DefaultExtraViewTypeCheck.INSTANCE : shoppableCheck,
          layoutCreator,
          ListLineViewHolderFactory.INSTANCE);
    this.shoppableCheck = (defaults & 4) != 0 ? DefaultExtraViewTypeCheck.INSTANCE : shoppableCheck;
  }

  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // The contents match when the two wrapped shoppables are equal by `equals`; `areEqual` also
    // returns true when both are null.
    return Intrinsics.areEqual(((ListLine) oldItem).getShoppable(), ((ListLine) newItem).getShoppable());
  }

  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Identity is the shoppable id alone, so a line whose shoppable changed but kept its id counts
    // as the same item with new contents.
    return Intrinsics.areEqual(((ListLine) oldItem).getShoppable().getId(), ((ListLine) newItem).getShoppable().getId());
  }

  @Override
  public boolean isForViewType(final Object item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The `instanceof` test runs first, so the cast and the predicate only ever see a `ListLine`.
    return item instanceof ListLine && shoppableCheck.invoke(((ListLine) item).getShoppable());
  }

  public static final class LineViewHolder extends CardViewHolder {

    public LineViewHolder(final View itemView,
                          final CardLayout layout,
                          final CardAdapterDelegate.Configurator delegateConfigurator) {
      super(itemView, layout, delegateConfigurator);
    }

    @Override
    public CardItem createCard(final Object item, final int position) {
      Intrinsics.checkNotNullParameter(item, "item");
      ListLine line = (ListLine) item;
      // Delegates card building to the inherited `cardMapper`, passing the adapter position along
      // with the line's shoppable.
      return cardMapper.map(line.getShoppable(), position);
    }
  }

}
