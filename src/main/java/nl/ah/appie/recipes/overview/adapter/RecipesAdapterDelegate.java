/*
 * Builds the standard recipe card rows for Recipe items, each one column wide. onCreateViewHolder
 * inflates the recipe card layout and looks up the divider guideline, cook time, image and title
 * views. It packs them into a RecipeCardItemBinding and hands that to a RecipeCardViewHolder with
 * null as the second argument. If any of those views is absent, it throws instead of returning a
 * holder.
 */
package nl.ah.appie.recipes.overview.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import app.main.core.model.recipe.Recipe;
import app.main.core.recipes.binding.RecipeCardItemBinding;
import app.main.core.recipes.overview.holder.RecipeCardViewHolder;
import app.main.core.ui.recycler.delegate.AdapterDelegate;
import app.main.core.ui.recycler.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecipesAdapterDelegate extends AdapterDelegate {
    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Every card takes one span, whatever its position.
        return 1;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params from the XML are applied.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipe_card_item, viewGroup, false);
        // i always holds the id of the view about to be looked up, so when a lookup fails, control
        // leaves the nested ifs with i naming that view. For example, a missing recipe_image
        // leaves i at recipe_image, not recipe_cook_time.
        int i = R.id.guideline_divider;
        Space space = (Space) inflate.findViewById(R.id.guideline_divider);
        if (space != null) {
            i = R.id.recipe_cook_time;
            TextView textView = (TextView) inflate.findViewById(R.id.recipe_cook_time);
            if (textView != null) {
                i = R.id.recipe_image;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.recipe_image);
                if (imageView != null) {
                    i = R.id.recipe_title;
                    TextView textView2 = (TextView) inflate.findViewById(R.id.recipe_title);
                    if (textView2 != null) {
                        // The inflated root must be a ConstraintLayout, or this cast fails.
                        RecipeCardItemBinding recipeCardItemBinding = new RecipeCardItemBinding((ConstraintLayout) inflate, space, textView, imageView, textView2);
                        Intrinsics.checkNotNullExpressionValue(recipeCardItemBinding, "RecipeCardItemBinding\n  ….context), parent, false)");
                        return new RecipeCardViewHolder(recipeCardItemBinding, null);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message carries that view's
        // resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The item class is Recipe, the same class RecipeCardHeaderAdapterDelegate registers.
     */
    public RecipesAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(Recipe.class));
    }
}
