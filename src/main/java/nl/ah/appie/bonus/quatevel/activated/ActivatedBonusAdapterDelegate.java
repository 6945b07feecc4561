/*
 * Adapter delegate for ActivatedBonusItem entries in a recycler list. The constructor registers
 * the item's Kotlin class with the superclass. createViewHolder inflates the activated bonus lane
 * card, wraps it in a binding and returns an ActivatedBonusViewHolder, and getSpanSize gives each
 * item a single grid span.
 */
package nl.ah.appie.bonus.quatevel.activated;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldevex.albertheijn.R;

import common.app.core.bonus.box.lane.ActivatedBonusItem;
import common.app.core.bonus.box.lane.ActivatedBonusViewHolder;
import common.app.core.bonus.databinding.ActivatedBonusLaneCardBinding;
import common.app.core.ui.recycler.delegate.AdapterDelegate;
import common.app.core.ui.recycler.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ActivatedBonusAdapterDelegate extends AdapterDelegate {
    public ActivatedBonusAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(ActivatedBonusItem.class));
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the recycler list adds the item view itself; the parent is
        // passed only for its layout parameters.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activated_bonus_lane_card, parent, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.activated_bonus_lane_image);
        // The binding needs the image view; if the layout lacks it, a NullPointerException naming
        // the missing resource is thrown instead.
        if (imageView != null) {
            // The inflated root is cast to ActiveBonusView, so the layout's root must be that type
            // or the cast throws.
            ActivatedBonusLaneCardBinding activatedRalleDorCardBinding = new ActivatedBonusLaneCardBinding((ActiveBonusView) inflate, imageView);
            Intrinsics.checkNotNullExpressionValue(activatedRalleDorCardBinding, "ActivatedRalleDorCardBi\u2026.context), parent, false)");
            return new ActivatedBonusViewHolder(activatedRalleDorCardBinding, null);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.activated_bonus_lane_image)));
    }

    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Returns 1 for every position, whatever the resources are.
        return 1;
    }
}
