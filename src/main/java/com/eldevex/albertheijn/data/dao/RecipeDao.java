/*
 * Defines local recipe storage, together with the table and column name constants that its
 * implementations can share. Recipes are looked up by string id. Detailed recipes are saved one at
 * a time or as a list, and their rating and date can be updated separately. Favorite and seen
 * flags are set through a single mark method and read back as pages of detailed recipes.
 */
package com.eldevex.albertheijn.data.dao;

import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;

import java.util.List;

public interface RecipeDao {

    /**
     * Fields in an interface are implicitly public static final, so these names can be used as
     * compile-time constants by any class, including query builders outside the DAO.
     */
    public static final String RECIPE_TABLE = "recipes";
    public static final String NUTRITION_ITEM_TABLE = "nutrition_item";
    public static final String INGREDIENTS_TABLE = "ingredients";
    public static final String IMAGEINFO_TABLE = "imageinfo";

    public static final String ID = "_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String NAME = "name";
    public static final String RECIPE_ID = "recipe_id";
    public static final String NUTRITION_DESCRIPTION = "nutrition_description";
    public static final String DESCRIPTION = "description";
    public static final String UNIT = "unit";
    public static final String QUANTITY = "quantity";
    public static final String NUMBEROFRATES = "number_of_rates";
    public static final String RATING = "rating";
    public static final String MY_RATING = "my_rating";
    public static final String COOKING_TECHNIQUE = "cookingTechnique";
    public static final String PRE_PREPARATIONTIME = "prePreparationTime";
    public static final String TYPE = "type";
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String COOKINGTIME = "cookingTime";
    public static final String TITLE = "title";
    public static final String SEARCH_TERM = "search_term";
    public static final String NUMBER_OF_SERVINGS = "number_of_servings";
    public static final String PREPARATION_TIME = "preparation_time";
    public static final String POST_PROCESS = "post_process";
    public static final String PRE_PROCESS = "pre_process";
    public static final String PROCESS = "process";
    public static final String WAITINGTIME = "waitingTime";
    public static final String DATE = "date";
    public static final String IMAGE_URL = "image_url";
    public static final String AMOUNT = "amount";
    public static final String PROTEIN_SOURCE = "protein_source";
    public static final String CUISINE = "cuisine";
    public static final String COURSE = "course";
    public static final String FAVORITE = "is_favorite";
    public static final String RECIPES_SEEN = "is_seen";

    /**
     * These are the values mark accepts as markType: 0 selects the favorite flag and 1 selects the
     * seen flag.
     */
    public static final int MARK_TYPE_FAVORITE = 0;
    public static final int MARK_TYPE_SEEN = 1;

   void clearDatabase();

   Recipe getRecipe(String recipeId);

   List<DetailedRecipe> getDetailedRecipes(List<String> recipeIds);

   /**
    * There are two overloads of saveOrUpdate: this one takes a whole list of recipes, and the one
    * below takes a single recipe.
    */
   void saveOrUpdate(List<DetailedRecipe> recipes);

   void updateDate(DetailedRecipe detailedRecipe);

   void updateRating(DetailedRecipe detailedRecipe);

   void saveOrUpdate(DetailedRecipe detailedRecipe);

   /**
    * markType must be one of the MARK_TYPE constants. isMarked is an int flag, not a boolean, so
    * callers pass numeric values.
    */
   void mark(int markType, String recipeId, int isMarked);

   boolean isFavoriteRecipe(String recipeId);

   /**
    * from and amount are boxed Integers, so callers can pass null. How null is treated is left to
    * each implementation, and the same holds for getSeenRecipes.
    */
   List<DetailedRecipe> getFavoriteRecipes(Integer from, Integer amount);

   List<DetailedRecipe> getSeenRecipes(Integer from, Integer amount);
   
}
