/*
 * Presents `Recipe` items in a delegate-based paging list. Every `RecipeViewHolder` is created
 * with the one `SharedViewPool` that this delegate instance owns. Recipes count as the same item
 * when their ids match.
 */
package nl.ah.appie.recipes.category.paging;

import android.content.res.Resources;
import android.view.ViewGroup;

import app.core.common.model.recipe.Recipe;
import app.core.common.recipe.category.holder.RecipeViewHolder;
import app.core.common.ui.SharedViewPool;
import app.core.common.ui.adapter.delegate.AdapterDelegate;
import app.core.common.ui.adapter.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RecipeAdapterDelegate extends AdapterDelegate<DelegateViewHolder, Recipe> {

  public final SharedViewPool recycledViewPool;

  public RecipeAdapterDelegate() {
    super(Reflection.getOrCreateKotlinClass(Recipe.class));
    // Created once per delegate, so holders from one delegate share this pool while separate
    // delegates do not.
    this.recycledViewPool = new SharedViewPool();
  }

  @Override
  public DelegateViewHolder onCreateViewHolder(final ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return RecipeViewHolder.create(parent, this.recycledViewPool);
  }

  @Override
  public boolean areItemsTheSame(final Recipe oldItem, final Recipe newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Identity uses only the id, compared with `==`.
    return oldItem.id == newItem.id;
  }

  @Override
  public int getSpanCount(Resources resources, int orientation) {
    Intrinsics.checkNotNullParameter(resources, "resources");
    // Returns one span whatever the orientation or resources.
    return 1;
  }
}
