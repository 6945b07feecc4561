/*
 * Shows placeholder skeleton cards for RecipeSkeletonItem entries by inflating the skeleton card
 * layout and wrapping it in a RecipeSkeletonViewHolder. areItemsTheSame always returns false, so
 * during a diff no skeleton is matched with an earlier one. Each update therefore treats the
 * skeletons as removed and newly inserted.
 */
package nl.ah.appie.recipes.overview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import app.main.core.recipes.overview.holder.RecipeSkeletonItem;
import app.main.core.recipes.overview.holder.RecipeSkeletonViewHolder;
import app.main.core.ui.recycler.delegate.AdapterDelegate;
import app.main.core.ui.recycler.delegate.DelegateViewHolder;

import generated.outline.support.helpers.OutlineHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecipeSkeletonAdapterDelegate extends AdapterDelegate {
    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = OutlineHelpers.inflateChecked(viewGroup, "parent", R.layout.recipe_skeleton_card, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The inflated view is passed as both constructor arguments.
        return new RecipeSkeletonViewHolder(view, view);
    }

    public RecipeSkeletonAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(RecipeSkeletonItem.class));
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        RecipeSkeletonItem recipeSkeletonItem = (RecipeSkeletonItem) obj;
        RecipeSkeletonItem recipeSkeletonItem2 = (RecipeSkeletonItem) obj2;
        Intrinsics.checkNotNullParameter(recipeSkeletonItem, "oldItem");
        Intrinsics.checkNotNullParameter(recipeSkeletonItem2, "newItem");
        // The casts and null checks still run first, so a null or non-skeleton item throws instead
        // of just returning false.
        return false;
    }
}
