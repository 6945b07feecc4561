/*
 * Handles VagueSearchResult items as product cards built by VagueSearchCardFactory. The diff
 * identifies rows by each result's key and compares their contents by full equality.
 */
package nl.ah.appie.mylist.mylistview;

import app.shared.core.composed.productcard.vaguesearch.VagueSearchCard;
import app.shared.core.model.VagueSearchResult;

import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class VagueSearchResultAdapterDelegate extends CardAdapterDelegate<VagueSearchCard> {
    public VagueSearchResultAdapterDelegate(CardAdapterDelegate.Configurator configurator) {
        super(null, configurator, null, new VagueSearchCardFactory(configurator), null, 21);
        Intrinsics.checkNotNullParameter(configurator, "configurator");
    }

    /**
     * Two results are the same row when their keys are equal; an item of any other type fails the
     * cast with ClassCastException.
     */
    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(((VagueSearchResult) oldItem).key, ((VagueSearchResult) newItem).key);
    }

    /**
     * Contents match only when both items are VagueSearchResult and are equal by equals, so a
     * result with the same key but changed fields is rebound.
     */
    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public boolean areContentsSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return (oldItem instanceof VagueSearchResult) && (newItem instanceof VagueSearchResult) && Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Claims only VagueSearchResult items; any other item returns false.
     */
    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public boolean isForItem(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item instanceof VagueSearchResult;
    }
}
