/*
 * Contract for posting to Facebook. Two methods derive a post-object string, one from a recipe and
 * one from a keyword, each with a Context. The third posts a message together with an object
 * string.
 */
package com.eldevex.albertheijn.data.manager;

import android.content.Context;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;

/**
 * The Facebook manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.FacebookManagerImpl}.
 */
public interface FacebookManager {

    void postFacebook(String message, String object);

    String getPostObjectFromRecipe(DetailedRecipe recipe, Context c);

    String getPostObjectFromGrappie(String grappieKeyword, Context c);
}
