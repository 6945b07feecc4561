/*
 * Adapter delegate for placeholder cards in the activated bonus lane. createViewHolder inflates
 * the skeleton card layout and builds a SkeletonViewHolder, which sets the placeholder background
 * and resizes its items once, when it is constructed. On each bind, the holder numbers the card
 * from its position and sets a matching content description. areContentsTheSame returns false for
 * any pair of skeleton items, so no two of them are ever reported as having equal contents.
 */
package nl.ah.appie.bonus.quatevel.activated;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import common.app.core.bonus.box.lane.ActivatedBonusSkeletonItem;
import common.app.core.bonus.databinding.ActivatedBonusLaneSkeletonCardBinding;
import common.app.core.ui.recycler.delegate.AdapterDelegate;
import common.app.core.ui.recycler.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ActivatedBonusSkeletonAdapterDelegate extends AdapterDelegate {
    public ActivatedBonusSkeletonAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(ActivatedBonusSkeletonItem.class));
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        ActivatedBonusSkeletonItem oldItem = (ActivatedBonusSkeletonItem) obj;
        ActivatedBonusSkeletonItem newItem = (ActivatedBonusSkeletonItem) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // false for any pair, even two identical placeholders.
        return false;
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = h1.d.a.a.a.j0(viewGroup, "parent", R.layout.activated_bonus_lane_skeleton_card, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.empty_card_number);
        // The number text view is required; if it is missing, a NullPointerException naming its
        // resource is thrown instead of a half-built holder.
        if (textView != null) {
            ActivatedBonusLaneSkeletonCardBinding activatedRalleDorSkeletonCardBinding = new ActivatedBonusLaneSkeletonCardBinding((ActiveBonusView) inflate, textView);
            Intrinsics.checkNotNullExpressionValue(activatedRalleDorSkeletonCardBinding, "ActivatedRalleDorSkelet\u2026.context), parent, false)");
            return new SkeletonViewHolder(activatedRalleDorSkeletonCardBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.empty_card_number)));
    }

    public final class SkeletonViewHolder extends DelegateViewHolder.ItemViewHolder {
        public final ActivatedBonusLaneSkeletonCardBinding binding;
        /**
         * The root is kept so that bind can set its content description without going through the
         * binding each time.
         */
        public final ActiveBonusView rootView;

        public SkeletonViewHolder(ActivatedBonusLaneSkeletonCardBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            ActiveBonusView activeBonusView = binding.root;
            Intrinsics.checkNotNullExpressionValue(activeBonusView, "binding.root");
            this.rootView = activeBonusView;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Object obj = z2.i.d.a.a_4;
            activeBonusView.setBackground(context.getDrawable(R.drawable.bg_activated_bonus_lane_skeleton_card));
            // Background and sizing are set once per holder, not on each bind, because they do not
            // depend on position.
            activeBonusView.resizeItems();
        }

        @Override
        public void bind() {
            // Adding one turns the zero-based position into the card's number: position 0 shows 1,
            // and position 2 shows 3.
            int n = getPosition() + 1;
            TextView textView = this.binding.emptyCardNumber;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.emptyCardNumber");
            textView.setText(String.valueOf(n));
            ActiveBonusView activeBonusView = this.rootView;
            // The same number fills the content description string, so screen readers announce the
            // placeholder's place in the lane.
            activeBonusView.setContentDescription(activeBonusView.getContext().getString(R.string.bonus_box_placeholder_item_content_description, Integer.valueOf(n)));
        }
    }
}
