/*
 * Reads the user's own recipes from the local SQLite database into RecipeModel lists. loadRecipes
 * queries own_recipes while holding a read lock, and readRecipeImage turns each row's image
 * columns into an image list. loadRecipes negates every row id it hands out. readIngredients
 * expects that negated id and negates it back to match own_ingredients.recipe_id. Both queries
 * close their cursors through use.
 */
package app.recipes.storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.image.ImageModel
import app.model.RecipeAuthorModel
import app.model.RecipeIngredientModel
import app.model.RecipeModel
import java.util.concurrent.locks.ReentrantReadWriteLock

public class OwnRecipesRepository(val dbHelper: RecipesDatabaseHelper) {

    /**
     * Returns zero or one image from the cursor's current row. For example, width 0 or an empty
     * URL gives an empty list; Cursor.getInt reads a NULL column as 0, so that case is skipped
     * too.
     */
    fun readRecipeImage(cursor: Cursor): ArrayList<ImageModel> {
        val images = arrayListOf<ImageModel>()
        val imageWidth = cursor.getInt(cursor.getColumnIndexOrThrow("width"))
        val imageHeight = cursor.getInt(cursor.getColumnIndexOrThrow("height"))
        val imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"))
        if (imageWidth > 0 && imageHeight > 0 && !imageUrl.isNullOrEmpty()) {
            images.add(ImageModel(imageUrl, imageWidth, imageHeight))
        }
        return images
    }

    /**
     * Takes the negated id from loadRecipes. For example, recipeId -7 queries recipe_id = 7, with
     * rows ordered by own_order.
     */
    public fun readIngredients(db: SQLiteDatabase, recipeId: Long): ArrayList<RecipeIngredientModel> {
        val ingredients = ArrayList<RecipeIngredientModel>()
        // Distinct is false, so duplicate descriptions for one recipe are each kept as their own row.
        db.query(
            false, "own_ingredients", arrayOf("description"), "recipe_id = ?",
            arrayOf((-1 * recipeId).toString()), null, null, "own_order ASC", null
        ).use {
            while (it.moveToNext()) {
                ingredients.add(RecipeIngredientModel(completeText = it.getString(it.getColumnIndexOrThrow("description"))))
            }
        }
        return ingredients
    }

    /**
     * loadRecipes takes the read side, so several loads can run at the same time.
     */
    val lock = ReentrantReadWriteLock()

    public fun loadRecipes(): ArrayList<RecipeModel> {
        val recipes = arrayListOf<RecipeModel>()
        val readLock = lock.readLock()
        readLock.lock()
        try {
            // Distinct is true. NOCASE ignores ASCII case only, so "apple" sorts before "Banana".
            dbHelper.readableDatabase.query(
                true, "own_recipes",
                arrayOf("_id", "title", "process", "width", "height", "image_url"), null, null, null, null,
                "title COLLATE NOCASE", null
            ).use {
                while (it.moveToNext()) {
                    // Row _id 7 becomes id -7; readIngredients turns it back into 7.
                    val id = -1 * it.getLong(it.getColumnIndexOrThrow("_id"))
                    val title = it.getString(it.getColumnIndexOrThrow("title"))
                    val images = readRecipeImage(it)
                    recipes.add(
                        RecipeModel(
                            id, title, 0, images, RecipeAuthorModel.ownRecipes,
                            nutritionTags = emptyList(), tags = emptyList(),
                        )
                    )
                }
            }
        } finally {
            // Unlocking in finally keeps a failing query from leaving the read lock held.
            readLock.unlock()
        }
        return recipes
    }
}
