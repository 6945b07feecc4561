/*
 * Reads the favourite flag from the local RecipeDao. markRecipe changes it in two steps: it first
 * asks the server on a background task, and only after a successful response does it update the
 * local flag. The outcome is then posted through NotificationCenter's postReceivedMarkRecipe with
 * the favourite value that was asked for and an AppieError that is null on success.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.RecipeDao;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.manager.MyRecipesManager;
import com.eldevex.albertheijn.network.ConnectionManager;
import com.eldevex.albertheijn.network.ConnectionTask;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.ConnectionTaskActionParameters;
import com.eldevex.albertheijn.network.impl.ConnectionDeleteTask;
import com.eldevex.albertheijn.network.impl.ConnectionPostTask;
import com.eldevex.albertheijn.network.protocol.Response;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.util.AsyncTask;

import org.apache.http.entity.StringEntity;

/**
 * The member's favourite recipes: kept as the favourite flag in the recipe database, and in the member's
 * favourite-recipe-list on the server (a recipe is added with a POST of its id, removed with a DELETE).
 */
@Singleton
public class MyRecipesManagerImpl implements MyRecipesManager {

    @Inject
    private ConnectionManager connectionManager;

    @Inject
    private RecipeDao recipeDao;

    @Override
    public boolean checkFavorite(String recipeId) {
        // Answers from the local database only; no server call is made here.
        return recipeDao.isFavoriteRecipe(recipeId);
    }

    @Override
    public void markRecipe(final Recipe recipe, final boolean favorite) {
        final String id = recipe.getRecipeID();
        new AsyncTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                try {
                    ConnectionTask task;
                    if (favorite) {
                        // Marking sends the recipe id as an XML body in a POST with no action
                        // parameters.
                        StringEntity entity = new StringEntity("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<recipe id=\"" + id + "\"/>");
                        task = new ConnectionPostTask(ConnectionTaskAction.MARK_FAVOURITE_RECIPES, null, null, entity);
                    } else {
                        // Unmarking sends no body; the id travels as the recipe-id action
                        // parameter of a DELETE.
                        ConnectionTaskActionParameters actionParameters = new ConnectionTaskActionParameters();
                        actionParameters.put("recipe-id", id);
                        task = new ConnectionDeleteTask(ConnectionTaskAction.UNMARK_FAVOURITE_RECIPES, actionParameters);
                    }
                    Response response = connectionManager.performTask(task);
                    // A null or unsuccessful response leaves the local flag unchanged, so the
                    // database never records a change the server did not accept.
                    if (response != null && response.isSuccessful()) {
                        // Stores 1 for favourite and 0 otherwise under the favourite mark type;
                        // for example, favorite true writes 1.
                        recipeDao.mark(RecipeDao.MARK_TYPE_FAVORITE, id, favorite ? 1 : 0);
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while building the entity, ends in a
                    // false result and is reported like a refused request.
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void taskComplete(Boolean success) {
                // On failure the error carries only the action, MARK or UNMARK, so a listener can
                // tell which request failed.
                AppieError error = null;
                if (!success) {
                    error = new AppieError();
                    error.setAction(favorite ? ConnectionTaskAction.MARK_FAVOURITE_RECIPES : ConnectionTaskAction.UNMARK_FAVOURITE_RECIPES);
                }
                NotificationCenter.defaultCenter().postReceivedMarkRecipe(MyRecipesManagerImpl.this, favorite, error);
            }
        }.execute();
    }

    @Override
    public void clearRecipes() {
        // Only delegates to RecipeDao.clearDatabase; nothing is sent to the server.
        recipeDao.clearDatabase();
    }
}
