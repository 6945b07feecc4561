/*
 * Produces recipe header cards for Recipe items. Holder creation goes to
 * RecipeCardHeaderViewHolderFactory, which receives one HeaderFactory that this delegate creates
 * once and reuses. Each row spans one column, and two recipes count as the same entry when their
 * ids match.
 */
package nl.ah.appie.recipes.overview.adapter;

import android.content.res.Resources;
import android.view.ViewGroup;

import app.main.core.model.recipe.Recipe;
import app.main.core.recipes.card.header.RecipeCardHeaderViewHolderFactory;
import app.main.core.ui.HeaderFactory;
import app.main.core.ui.recycler.delegate.AdapterDelegate;
import app.main.core.ui.recycler.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecipeCardHeaderAdapterDelegate extends AdapterDelegate {
    /**
     * Created together with the delegate and passed to every holder it creates, so all those
     * holders share one instance.
     */
    public final HeaderFactory headerFactory = new HeaderFactory();

    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The position argument is not used; every header row spans one column.
        return 1;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return RecipeCardHeaderViewHolderFactory.create(viewGroup, this.headerFactory);
    }

    public RecipeCardHeaderAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(Recipe.class));
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        Recipe recipe = (Recipe) obj;
        Recipe recipe2 = (Recipe) obj2;
        Intrinsics.checkNotNullParameter(recipe, "oldItem");
        Intrinsics.checkNotNullParameter(recipe2, "newItem");
        // Identity rests on the id alone, so a recipe whose other fields changed is still treated
        // as the same entry.
        return recipe.id == recipe2.id;
    }
}
