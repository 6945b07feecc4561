/*
 * Startup task that makes sure favorite recipes are requested. It calls fetch() on the repository
 * only while the repository state says favorites have not been fetched, then calls complete().
 */
package nl.ah.appie.app.startup;

import app.startup.StartupTask;
import common.app.core.recipes.favorites.FavoriteRecipesRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FetchFavoriteRecipeIdsTask extends StartupTask {
    public final FavoriteRecipesRepository favoriteRecipesRepository;

    public FetchFavoriteRecipeIdsTask(FavoriteRecipesRepository favoriteRecipesRepository) {
        Intrinsics.checkNotNullParameter(favoriteRecipesRepository, "favoriteRecipesRepository");
        this.favoriteRecipesRepository = favoriteRecipesRepository;
    }

    @Override
    public void run() {
        FavoriteRecipesRepository repository = this.favoriteRecipesRepository;
        if (!repository.state.favorites.isFetched) {
            repository.fetch();
        }
        // Reached on both paths, right after fetch() returns; the task waits for nothing else.
        complete();
    }
}
