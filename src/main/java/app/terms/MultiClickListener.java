/*
 * Handles a click by kind, with the target cast to the matching type. Kind 0 opens the purchase
 * stamps conditions page from an AboutFragment. Kind 1 sends a favorites overview effect to a
 * LordaZaBottomSheet's view model. Any other kind forwards a marketing carousel item click. Every
 * branch brackets its work with the Callback enter and exit hooks, and the return inside try still
 * runs the exit in finally.
 */
package app.terms;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import an.LordaZaBottomSheet;
import app.marketing.MarketingCarouselViewHolder;
import app.models.FavoritesResult;
import app.swipe.ItemRelativePosition;
import lordaza.LordaZaEffect;
import lordaza.LordaZaViewModel;
import ixnobex.SelroRaItem;
import app.web.WebPage;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AboutFragment aboutFragment = (AboutFragment) obj;
                AboutFragment.Companion companion = AboutFragment.Companion;
                Callback.onClick_ENTER(view);
                try {
                    aboutFragment.getClass();
                    aboutFragment.openWebFlow(WebPage.PURCHASE_STAMPS_CONDITIONS);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            case 1:
                LordaZaBottomSheet lordaZaBottomSheet = (LordaZaBottomSheet) obj;
                Callback.onClick_ENTER(view);
                try {
                    LordaZaViewModel viewModel = lordaZaBottomSheet.getViewModel();
                    viewModel.getClass();
                    // The overview effect is sent with a NoResult value, not any found favorites.
                    // The sheet itself only forwards the effect to its view model.
                    viewModel.sendEffect(new LordaZaEffect.FavoriteOverview(new FavoritesResult.NoResult(false)));
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                MarketingCarouselViewHolder marketingCarouselViewHolder = (MarketingCarouselViewHolder) obj;
                Callback.onClick_ENTER(view);
                try {
                    int adapterPosition = marketingCarouselViewHolder.getBindingAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an
                    // adapter position, for example while it is being removed. Such clicks are
                    // ignored.
                    if (adapterPosition != -1) {
                        Object tag = marketingCarouselViewHolder.getItemView().getTag();
                        // Only clicks whose item view is tagged with a SelroRaItem are
                        // forwarded; other tags are dropped.
                        SelroRaItem selroRaItem = tag instanceof SelroRaItem ? (SelroRaItem) tag : null;
                        if (selroRaItem != null) {
                            // The same adapter position fills both fields of ItemRelativePosition,
                            // so a click on position 3 reports (3, 3).
                            marketingCarouselViewHolder.onItemClick.invoke(selroRaItem, new ItemRelativePosition(adapterPosition, adapterPosition));
                        }
                    }
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
