/*
 * Displays a NewAssortmentItem as a lane of product cards and sends taps on those cards to an
 * ItemClickListener. The delegate gives its parent class three pieces: an inner
 * FilterOptionAdapter built by CardAdapterFactory, BindTitleAction as the title binder, and
 * SelectItemsFunction, which picks the item's bonusTypes list. The screen name
 * "discover-new-in-assortment" is set on that inner adapter and is also passed with each click
 * that onItemClick reports.
 */
package nl.ah.appie.discover.newassortment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import d3.l.g;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.shared.core.composed.productcard.lane.LaneTitleBinding;
import app.shared.core.discover.ItemClickListener;
import app.shared.core.discover.newassortment.NewAssortmentCardCallback;
import app.shared.core.discover.newassortment.NewAssortmentItem;
import app.shared.core.framework.recyclerview.delegate.FilterOptionAdapter;
import app.shared.core.framework.view.itemclick.ItemClickSupport;
import app.shared.core.model.BonusTypes;

import java.util.List;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate;

public final class NewAssortmentLaneAdapterDelegate extends FenvoTiaAdapterDelegate
        implements ItemClickSupport.OnItemClickListener {
    public final ItemClickListener itemClickListener;
    public final CardAdapterDelegate.Configurator productAdapterDelegateConfigurator;
    public final d3.b cardAdapter;
    public final Function2<NewAssortmentItem, LaneTitleBinding, Unit> titleBinder;
    public final Function1<NewAssortmentItem, List<BonusTypes>> itemsSelector;

    public NewAssortmentLaneAdapterDelegate(ItemClickListener itemClickListener,
            ItemClickSupport itemClickSupport,
            CardAdapterDelegate.Configurator productAdapterDelegateConfigurator) {
        super(Reflection.getOrCreateKotlinClass(NewAssortmentItem.class), itemClickSupport, productAdapterDelegateConfigurator);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickSupport, "itemClickSupport");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productAdapterDelegateConfigurator, "productAdapterDelegateConfigurator");
        this.itemClickListener = itemClickListener;
        // This field must be set before the card adapter is first obtained later in this
        // constructor, because CardAdapterFactory reads it when it builds the adapter.
        this.productAdapterDelegateConfigurator = productAdapterDelegateConfigurator;

        // The card adapter is read back through getValue() at the end of this constructor, where
        // it gets the same screen name that onItemClick reports.
        this.cardAdapter = h1.i.f.a.a.E0(new CardAdapterFactory());
        this.titleBinder = BindTitleAction.INSTANCE;
        this.itemsSelector = SelectItemsFunction.INSTANCE;
        ((FilterOptionAdapter) cardAdapter.getValue()).screenName = "discover-new-in-assortment";
    }

    /**
     * Reports equal contents only when both items select the same bonus list, so a changed list
     * is rebound by the diff.
     */
    @Override
    public boolean areContentsSame(Object oldItem, Object newItem) {
        NewAssortmentItem oldItemCasted = (NewAssortmentItem) oldItem;
        NewAssortmentItem newItemCasted = (NewAssortmentItem) newItem;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItemCasted, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItemCasted, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(itemsSelector.invoke(oldItemCasted), itemsSelector.invoke(newItemCasted));
    }

    /**
     * The inner adapter's items and the tapped position go to the lookup below. A non-null result
     * is reported only if it is a BonusTypes, together with the same position; any other item type
     * is ignored.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");

        RecyclerView.e adapter = recyclerView.getAdapter();
        // If the RecyclerView's adapter is not a FilterOptionAdapter, it is treated as absent, and
        // the method ends in the IllegalStateException below.
        if (!(adapter instanceof FilterOptionAdapter)) {
            adapter = null;
        }
        FilterOptionAdapter filterAdapter = (FilterOptionAdapter) adapter;
        if (filterAdapter != null) {
            Object item = g.o(filterAdapter.items, position);
            if (item != null) {
                if (item instanceof BonusTypes) {
                    itemClickListener.onBonusTypesClick("discover-new-in-assortment", (BonusTypes) item, position);
                }
                return;
            }
        }
        // Reached when the adapter is not a FilterOptionAdapter or when the lookup gives null.
        throw new IllegalStateException("Item is null".toString());
    }


    @Override
    public FilterOptionAdapter getCardAdapter() {
        return (FilterOptionAdapter) cardAdapter.getValue();
    }

    @Override
    public Function2<NewAssortmentItem, LaneTitleBinding, Unit> getTitleBinder() {
        return titleBinder;
    }

    @Override
    public Function1<NewAssortmentItem, List<BonusTypes>> getItemsSelector() {
        return itemsSelector;
    }

    /**
     * This is an inner class so that it can read the outer configurator and pass the outer
     * delegate to NewAssortmentCardCallback.
     */
    private final class CardAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0<FilterOptionAdapter> {
        public CardAdapterFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public FilterOptionAdapter a() {
            return new FilterOptionAdapter(new CardAdapterDelegate<>(null, productAdapterDelegateConfigurator, null, new NewAssortmentCardCallback(NewAssortmentLaneAdapterDelegate.this), null, 21));
        }
    }

}
