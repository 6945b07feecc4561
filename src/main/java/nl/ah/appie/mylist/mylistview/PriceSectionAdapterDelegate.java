/*
 * Renders a PriceSectionItem as a price summary row with a subtotal, an optional bonus price and a
 * loading indicator. createViewHolder builds a ListPriceViewBinding from the required child views.
 * ViewHolder.bind then sets the prices, their visibility and their dimming from the item's
 * priceInfo and loading flag. The diff treats a section as unchanged only when both loading and
 * priceInfo match, so a change in either one rebinds the row.
 */
package nl.ah.appie.mylist.mylistview;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.shared.core.component.loader.databinding.ButtonBarLoaderBinding;
import app.shared.core.component.price.PriceInfo;
import app.shared.core.framework.recyclerview.delegate.AdapterDelegate;
import app.shared.core.framework.recyclerview.delegate.DelegateViewHolder;
import app.shared.core.mylist.databinding.ListPriceViewBinding;
import app.shared.core.mylist.model.PriceSectionItem;

import java.math.BigDecimal;

import nl.ah.appie.component.price.PriceView;

public final class PriceSectionAdapterDelegate extends AdapterDelegate {
    public PriceSectionAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(PriceSectionItem.class));
    }

    /**
     * priceInfo is compared with equals, so two separately built but equal PriceInfo values count
     * as the same and skip a rebind.
     */
    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public boolean areContentsSame(Object oldItem, Object newItem) {
        PriceSectionItem oldSection = (PriceSectionItem) oldItem;
        PriceSectionItem newSection = (PriceSectionItem) newItem;
        Intrinsics.checkNotNullParameter(oldSection, "oldItem");
        Intrinsics.checkNotNullParameter(newSection, "newItem");
        return oldSection.loading == newSection.loading && Intrinsics.areEqual(oldSection.priceInfo, newSection.priceInfo);
    }

    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = h1.d.a.a.a.i0(viewGroup, R.layout.list_price_view, viewGroup, false);
        // id follows each lookup, so a failure names the exact missing view. For example, a
        // missing subtotal_price leaves id at R.id.subtotal_price.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) view.findViewById(R.id.barrier);
        if (barrier != null) {
            id = R.id.bonus_price;
            PriceView bonusPrice = (PriceView) view.findViewById(R.id.bonus_price);
            if (bonusPrice != null) {
                id = R.id.button_bar_loader;
                View buttonBarLoader = view.findViewById(R.id.button_bar_loader);
                if (buttonBarLoader != null) {
                    // The loader view gets its own ButtonBarLoaderBinding, which bind later uses
                    // to reach the loader root.
                    ButtonBarLoaderBinding buttonBarLoaderBinding = ButtonBarLoaderBinding.bind(buttonBarLoader);
                    id = R.id.guideline;
                    Guideline guideline = (Guideline) view.findViewById(R.id.guideline);
                    if (guideline != null) {
                        id = R.id.subtotal_price;
                        PriceView subtotalPrice = (PriceView) view.findViewById(R.id.subtotal_price);
                        if (subtotalPrice != null) {
                            id = R.id.total_price_text;
                            AppCompatTextView totalPriceText = (AppCompatTextView) view.findViewById(R.id.total_price_text);
                            if (totalPriceText != null) {
                                // The root must be a ConstraintLayout; any other type fails here
                                // with ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                ListPriceViewBinding bind = new ListPriceViewBinding(layout, barrier, bonusPrice,
                                        buttonBarLoaderBinding, guideline, subtotalPrice, totalPriceText);
                                Intrinsics.checkNotNullExpressionValue(bind, "ListPriceViewBinding.inf\u2026.context), parent, false)");
                                return new ViewHolder(bind);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message gives the full resource name
        // of that ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public static final class ViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final ListPriceViewBinding binding;

        public ViewHolder(ListPriceViewBinding listPriceViewBinding) {
            super(listPriceViewBinding.root);
            Intrinsics.checkNotNullParameter(listPriceViewBinding, "binding");
            ConstraintLayout constraintLayout = listPriceViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            this.binding = listPriceViewBinding;
        }

        /**
         * Reads the subtotal view's current visibility (0 is View.VISIBLE), so the answer depends
         * on the last visibility that bind set.
         */
        public final boolean isSubtotalVisible() {
            PriceView priceView = this.binding.subtotalPrice;
            Intrinsics.checkNotNullExpressionValue(priceView, "binding.subtotalPrice");
            if (priceView.getVisibility() == 0) {
                return true;
            }
            return false;
        }

        /**
         * Order matters here. Subtotal visibility is set first because the bonus visibility checks
         * isSubtotalVisible(), so the bonus price is never shown without the subtotal.
         */
        @Override // app.shared.core.framework.recyclerview.delegate.DelegateViewHolder.BaseViewHolder
        public void bind(Object item) {
            PriceSectionItem priceSectionItem = (PriceSectionItem) item;
            BigDecimal clampedBonusPrice;
            Intrinsics.checkNotNullParameter(priceSectionItem, "item");
            PriceInfo priceInfo = priceSectionItem.priceInfo;
            PriceView subtotalPriceView = this.binding.subtotalPrice;
            Intrinsics.checkNotNullExpressionValue(subtotalPriceView, "subtotalPrice");
            // The subtotal is shown whenever priceInfo is present, regardless of an earlier bind.
            subtotalPriceView.setVisibility(priceInfo != null ? 0 : 8);
            PriceView bonusPriceView = this.binding.bonusPrice;
            Intrinsics.checkNotNullExpressionValue(bonusPriceView, "bonusPrice");
            // Shows the bonus only when priceInfo is present and the subtotal is visible (8 is
            // View.GONE). The value is set again below once the bonus amount is known.
            bonusPriceView.setVisibility(!(priceInfo == null || !isSubtotalVisible()) ? 0 : 8);
            // When priceInfo is null, both price views are hidden but keep whatever prices they
            // showed before.
            if (priceInfo != null) {
                this.binding.subtotalPrice.setPrice(priceInfo.price);
                BigDecimal bonusPrice = priceInfo.bonusPrice;
                if (bonusPrice != null) {
                    // Negative bonus prices are clamped to zero: a bonus of -1.50 is shown as 0,
                    // while 2.25 stays 2.25.
                    if (bonusPrice.compareTo(BigDecimal.ZERO) < 0) {
                        bonusPrice = BigDecimal.ZERO;
                    }
                    clampedBonusPrice = bonusPrice;
                } else {
                    clampedBonusPrice = null;
                }
                this.binding.bonusPrice.setPrice(clampedBonusPrice);
                PriceView shownBonusPriceView = this.binding.bonusPrice;
                Intrinsics.checkNotNullExpressionValue(shownBonusPriceView, "bonusPrice");
                // Recomputed with the clamped value, so a null bonus hides the view even if it was
                // shown above. For example, a priceInfo with price 10.00 and no bonus shows only
                // the subtotal.
                shownBonusPriceView.setVisibility(clampedBonusPrice == null ? 8 : !isSubtotalVisible() ? 8 : 0);
            }
            boolean loading = priceSectionItem.loading;
            ButtonBarLoaderBinding buttonBarLoaderBinding = this.binding.buttonBarLoader;
            Intrinsics.checkNotNullExpressionValue(buttonBarLoaderBinding, "buttonBarLoader");
            View loaderRoot = buttonBarLoaderBinding.root;
            Intrinsics.checkNotNullExpressionValue(loaderRoot, "buttonBarLoader.root");
            // The loader is visible only while loading. Its visibility is set on every bind, so a
            // reused holder does not keep a stale loader.
            loaderRoot.setVisibility(loading ? 0 : 8);
            PriceView dimmedSubtotalView = this.binding.subtotalPrice;
            Intrinsics.checkNotNullExpressionValue(dimmedSubtotalView, "subtotalPrice");
            // While loading, both prices are dimmed to 20% opacity rather than hidden, so the last
            // values stay readable; otherwise they are fully opaque.
            dimmedSubtotalView.setAlpha(loading ? 0.2f : 1.0f);
            PriceView dimmedBonusView = this.binding.bonusPrice;
            Intrinsics.checkNotNullExpressionValue(dimmedBonusView, "bonusPrice");
            // Follows the same rule as the subtotal: loading gives 0.2, and not loading gives 1.0.
            dimmedBonusView.setAlpha(loading ^ true ? 1.0f : 0.2f);
        }
    }
}
