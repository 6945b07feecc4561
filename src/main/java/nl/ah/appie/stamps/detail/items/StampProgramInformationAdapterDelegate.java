/*
 * Shows the stamp programme's information block, a title and a description whose link colour comes
 * from the item. createViewHolder looks up both text views and fails with the resource name of the
 * first one missing. The "no_divider" tag is set only when the stamp detail column count is above
 * 1. The row spans that same column count.
 */
package nl.ah.appie.stamps.detail.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.stamps.databinding.StampDetailItemInfoBinding;
import app.core.modules.stamps.detail.model.StampProgramInfoItem;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;

public final class StampProgramInformationAdapterDelegate extends AdapterDelegate {

    public static final class ViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final StampDetailItemInfoBinding binding;

        public ViewHolder(StampDetailItemInfoBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
        }

        @Override
        public void y(Object obj) {
            StampProgramInfoItem item = (StampProgramInfoItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView = this.binding.textTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.textTitle");
            textView.setText(item.title);
            TextView textView2 = this.binding.textDescription;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.textDescription");
            textView2.setText(item.description);
            // Only the link colour is set; the description's normal text colour comes from the
            // layout.
            this.binding.textDescription.setLinkTextColor(item.linkColor);
        }
    }

    public StampProgramInformationAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(StampProgramInfoItem.class));
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stamp_detail_item_info, viewGroup, false);
        // i follows the id being looked up, so the exception names text_description if that is
        // missing, or else text_title.
        int i = R.id.text_description;
        TextView textView = (TextView) view.findViewById(R.id.text_description);
        if (textView != null) {
            i = R.id.text_title;
            TextView textView2 = (TextView) view.findViewById(R.id.text_title);
            if (textView2 != null) {
                StampDetailItemInfoBinding binding = new StampDetailItemInfoBinding((LinearLayout) view, textView, textView2);
                Intrinsics.checkNotNullExpressionValue(binding, "StampDetailItemInfoBindi….context), parent, false)");
                LinearLayout linearLayout = binding.root;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                Context context = linearLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                // With a column count of 1 the root stays untagged; with 2 or more it gets
                // "no_divider".
                if (context.getResources().getInteger(R.integer.stamp_detail_nr_of_columns) > 1) {
                    LinearLayout linearLayout2 = binding.root;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.root");
                    linearLayout2.setTag("no_divider");
                }
                return new ViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Takes every column of the grid, as the other full-width stamp rows here do.
        return resources.getInteger(R.integer.stamp_detail_nr_of_columns);
    }
}
