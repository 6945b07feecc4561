package nl.ah.appie.order.checkout.checkoutoffers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import d3.l.g;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate;
import nl.ah.appie.composed.productcard.lane.LaneBinding;
import nl.ah.appie.product.BonusTypes;
import nl.ah.appie.ui.filter.adapter.FilterOptionAdapter;
import nl.ah.appie.ui.recycler.click.ItemClickSupport;

/**
 * Horizontal lane of checkout offers inside a list; clicks on lane cards are forwarded to
 * onItemClick as products.
 */
public final class CheckoutOffersLaneAdapterDelegate extends FenvoTiaAdapterDelegate implements ItemClickSupport.OnItemClickListener {
    public final d3.b laneAdapter;
    public final CardAdapterDelegate.Configurator configurator;
    /**
     * Mutable and nullable: clicks are ignored while it is null.
     */
    public l<? super BonusTypes, Unit> onItemClick;
    public final p<CheckoutOffersItem, LaneBinding, Unit> bindTitle = TitleBinder.instance;
    public final l<CheckoutOffersItem, List<BonusTypes>> itemsSelector = LinesSelector.instance;

    public final class LaneAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0<FilterOptionAdapter> {
        public LaneAdapterFactory() {
            super(0);
        }

        @Override
        public FilterOptionAdapter a() {
            // Each lane adapter owns its own card delegate built on the shared configurator.
            FilterOptionAdapter filterOptionAdapter = new FilterOptionAdapter(new CardAdapterDelegate<>(null, CheckoutOffersLaneAdapterDelegate.this.configurator, null, new CheckoutOffersLayoutFactory(this), null, 21));
            // This label is attached to the lane adapter's tracking events and must stay stable
            // for reporting.
            filterOptionAdapter.trackingLabel = "bevestigen kassakoopjes";
            return filterOptionAdapter;
        }
    }

    public CheckoutOffersLaneAdapterDelegate(ItemClickSupport itemClickSupport, CardAdapterDelegate.Configurator productAdapterDelegateConfigurator, Function1<? super BonusTypes, Unit> onItemClick) {
        super(Reflection.getOrCreateKotlinClass(CheckoutOffersItem.class), itemClickSupport, productAdapterDelegateConfigurator);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickSupport, "itemClickSupport");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productAdapterDelegateConfigurator, "productAdapterDelegateConfigurator");
        this.configurator = productAdapterDelegateConfigurator;
        this.onItemClick = onItemClick;
        // The lane adapter is created lazily on first access, so the configurator must be set
        // before it.
        this.laneAdapter = h1.i.f.a.a.E0(new LaneAdapterFactory());
    }

    @Override
    public p<CheckoutOffersItem, LaneBinding, Unit> bindTitle() {
        return this.bindTitle;
    }

    @Override
    public FilterOptionAdapter getLaneAdapter() {
        // Returns the one lazily created adapter, so every bind shares its item list.
        return (FilterOptionAdapter) this.laneAdapter.getValue();
    }

    @Override
    public l<CheckoutOffersItem, List<BonusTypes>> itemsSelector() {
        return this.itemsSelector;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        l<? super BonusTypes, Unit> listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        Object obj = g.o(((FilterOptionAdapter) this.laneAdapter.getValue()).items, position);
        if ((obj instanceof BonusTypes) && (listener = this.onItemClick) != null) {
            listener.f((BonusTypes) obj);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        CheckoutOffersItem checkoutOffersItem = (CheckoutOffersItem) oldItem;
        CheckoutOffersItem checkoutOffersItem2 = (CheckoutOffersItem) newItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutOffersItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutOffersItem2, "newItem");
        return true;
    }
}
