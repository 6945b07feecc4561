/*
 * Creates the top-recipes card row for TopRecipesItem entries, each one column wide.
 * onCreateViewHolder inflates the top-recipes card layout and finds the bottom bar, chevron,
 * recipe image, label and title views in that order. It wraps them in a TopRecipesCardItemBinding
 * and returns a TopRecipesViewHolder built with null as its second argument. A missing view makes
 * the method throw with that view's resource name instead of returning a holder.
 */
package nl.ah.appie.recipes.overview.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import app.main.core.model.recipe.TopRecipesItem;
import app.main.core.recipes.binding.TopRecipesCardItemBinding;
import app.main.core.recipes.overview.holder.TopRecipesViewHolder;
import app.main.core.ui.recycler.delegate.AdapterDelegate;
import app.main.core.ui.recycler.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TopRecipesAdapter extends AdapterDelegate {
    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The position is not consulted; every top-recipes row spans one column.
        return 1;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching to the parent, since the RecyclerView adds the row itself;
        // the parent still supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_recipes_card_item, viewGroup, false);
        // i is set to each id just before its lookup. If the chain stops at, say, the label
        // lookup, i still equals top_recipes_label and the message below names it.
        int i = R.id.bottom_bar;
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.bottom_bar);
        if (frameLayout != null) {
            i = R.id.chevron;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.chevron);
            if (imageView != null) {
                i = R.id.recipe_image;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.recipe_image);
                if (imageView2 != null) {
                    i = R.id.top_recipes_label;
                    TextView textView = (TextView) inflate.findViewById(R.id.top_recipes_label);
                    if (textView != null) {
                        i = R.id.top_recipes_title;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.top_recipes_title);
                        if (textView2 != null) {
                            // The layout root must be a ConstraintLayout, or this cast fails.
                            TopRecipesCardItemBinding topRecipesCardItemBinding = new TopRecipesCardItemBinding((ConstraintLayout) inflate, frameLayout, imageView, imageView2, textView, textView2);
                            Intrinsics.checkNotNullExpressionValue(topRecipesCardItemBinding, "TopRecipesCardItemBindin….context), parent, false)");
                            return new TopRecipesViewHolder(topRecipesCardItemBinding, null);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TopRecipesAdapter() {
        // Ties this delegate to the TopRecipesItem class.
        super(Reflection.getOrCreateKotlinClass(TopRecipesItem.class));
    }
}
