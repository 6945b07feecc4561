/*
 * Creates view holders for Recipe items shown as discover recipe cards. createViewHolder inflates
 * the card layout and checks that every required child view exists. It then wraps those views in a
 * DiscoverRecipeCardItemBinding, registers the card root with ImpressionTracker, and returns a
 * RecipeCardViewHolder with an optional maximum card width. Each card takes a span size of one.
 */
package nl.ah.appie.discover.recipes;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.shared.core.discover.databinding.DiscoverRecipeCardItemBinding;
import app.shared.core.discover.recipes.RecipeCardViewHolder;
import app.shared.core.framework.impression.ImpressionTracker;
import app.shared.core.framework.recyclerview.delegate.AdapterDelegate;
import app.shared.core.framework.recyclerview.delegate.DelegateViewHolder;
import app.shared.core.model.recipe.Recipe;

public final class DiscoverRecipeLaneAdapterDelegate extends AdapterDelegate {
    public DiscoverRecipeLaneAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(Recipe.class));
    }

    /**
     * Returns 1 for every position and screen, so in a grid each recipe card fills a single span.
     */
    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return 1;
    }

    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Resources resources = viewGroup.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "parent.resources");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Only devices larger than a phone cap the card width
        Integer maxWidth = !resources.getBoolean(R.bool.device_is_phone_sized)
                ? Integer.valueOf(viewGroup.getResources().getDimensionPixelSize(R.dimen.discover_recipe_card_max_width))
                : null;
        View view = h1.d.a.a.a.j0(viewGroup, "parent", R.layout.discover_recipe_card_item, viewGroup, false);
        // id always holds the view ID being checked, so a failed lookup names that exact view in
        // the exception below. For example, a missing recipe_image leaves id at R.id.recipe_image.
        int id = R.id.guideline_bottom;
        Space guidelineBottom = (Space) view.findViewById(R.id.guideline_bottom);
        if (guidelineBottom != null) {
            id = R.id.guideline_divider;
            Space guidelineDivider = (Space) view.findViewById(R.id.guideline_divider);
            if (guidelineDivider != null) {
                id = R.id.recipe_cook_time;
                TextView recipeCookTime = (TextView) view.findViewById(R.id.recipe_cook_time);
                if (recipeCookTime != null) {
                    id = R.id.recipe_image;
                    ImageView recipeImage = (ImageView) view.findViewById(R.id.recipe_image);
                    if (recipeImage != null) {
                        id = R.id.recipe_title;
                        TextView recipeTitle = (TextView) view.findViewById(R.id.recipe_title);
                        if (recipeTitle != null) {
                            // All five children were found, so the binding can be built with the
                            // root cast to FrameLayout; a root of any other type would throw
                            // ClassCastException.
                            DiscoverRecipeCardItemBinding binding = new DiscoverRecipeCardItemBinding((FrameLayout) view,
                                    guidelineBottom, guidelineDivider, recipeCookTime, recipeImage, recipeTitle);
                            Intrinsics.checkNotNullExpressionValue(binding, "DiscoverRecipeCardItemBi\u2026.context), parent, false)");
                            ImpressionTracker impressionTracker = ImpressionTracker.INSTANCE;
                            FrameLayout frameLayout = binding.root;
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                            // Tracking is attached once for each created holder, not on each bind,
                            // so a recycled holder is not registered again.
                            ImpressionTracker.track$default(impressionTracker, frameLayout, null, false, 6);
                            // maxWidth is null on phone-sized devices, which leaves the card width
                            // uncapped.
                            return new RecipeCardViewHolder(binding, maxWidth, null);
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing; the message gives the full resource name of
        // the ID that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
