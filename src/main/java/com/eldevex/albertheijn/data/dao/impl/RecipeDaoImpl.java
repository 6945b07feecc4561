/*
 * Keeps recipes in a local SQLite database made of a recipes table and three child tables (images,
 * ingredients, nutrition items) linked to it by recipe_id. saveOrUpdate writes in one transaction:
 * a new recipe gets its row and child rows inserted, while a recipe whose insert fails gets only
 * its recipes row updated, marked seen and with its stored favorite flag kept. The read methods
 * build Recipe or DetailedRecipe objects from cursors by column name, then run more queries per
 * recipe to attach images and, when asked, ingredients and nutrition. A single DatabaseHelper held
 * in a static field creates the schema and hands upgrades to RecipeDBUpgrader. Most list readers
 * return null rather than an empty list when nothing matches.
 */
package com.eldevex.albertheijn.data.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.google.inject.Inject;
import com.eldevex.albertheijn.data.dao.RecipeDao;
import com.eldevex.albertheijn.data.dao.upgrade.RecipeDBUpgrader;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.data.domain.recipe.Nutrition;
import com.eldevex.albertheijn.data.domain.recipe.NutritionItem;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.factory.RecipeIngredientFactory;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import roboguice.application.RoboApplication;

public class RecipeDaoImpl extends BaseDao implements RecipeDao {

	/**
	 * Passed to the base class; raising it makes SQLiteOpenHelper call onUpgrade with the stored
	 * and the new number.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "recipes.db";
	/**
	 * Static, so once getDatabaseHelper has created it, later instances in the same process reuse
	 * the same helper.
	 */
	private static DatabaseHelper mDbHelper;
	private final RecipeIngredientFactory factory;

	/**
	 * Summary projection for getRecipe and getRecipesCursor; its seven names are also the first
	 * seven of RECIPE_DETAIL_COLUMNS, so setRecipeValues can read either projection by column
	 * name.
	 */
	private static final String[] RECIPE_COLUMNS = new String[] { BaseColumns._ID, "prePreparationTime", "cookingTime",
			"waitingTime", "number_of_rates", "rating", "title" };

	/**
	 * Full projection for getDetailedRecipes; every column that getDetailedRecipeFromCursor looks
	 * up by name must be listed here, or getColumnIndex returns -1 for it.
	 */
	private static final String[] RECIPE_DETAIL_COLUMNS = new String[] { BaseColumns._ID, "prePreparationTime",
			"cookingTime", "waitingTime", "number_of_rates", "rating", "title", "cookingTechnique", "course", "cuisine",
			"is_favorite", "number_of_servings", "post_process", "preparation_time", "pre_process", "process",
			"protein_source", "type", "nutrition_description", "my_rating" };

	/**
	 * _id is filled from the recipe's own id rather than generated, and date holds milliseconds
	 * used for "date desc" ordering; the three time columns and my_rating fall back to -1 when an
	 * insert leaves them out.
	 */
	private static String RECIPE_TABLE_CREATE = "create table recipes (_id integer primary key,date integer, title text, rating integer, number_of_rates integer, prePreparationTime integer default -1, cookingTime integer default -1, waitingTime integer default -1, my_rating integer default -1, is_favorite integer, is_seen integer, preparation_time text, number_of_servings text, course text, cuisine text, nutrition_description text, protein_source text, type text, cookingTechnique text, pre_process text, process text, post_process text );";
	/**
	 * Each child table points at recipes._id through recipe_id, which is why clearDatabase deletes
	 * child rows before recipe rows.
	 */
	private static String IMAGEINFO_TABLE_CREATE = "create table imageinfo (_id integer primary key,recipe_id integer, width integer, height integer, image_url text, constraint fk_img_recipe foreign key (recipe_id) references recipes (_id));";
	private static String INGREDIENTS_TABLE_CREATE = "create table ingredients (_id integer primary key,recipe_id integer, product_id text, quantity integer, search_term text, description text, constraint fk_ingr_recipe foreign key (recipe_id) references recipes (_id));";
	private static String NUTRITION_ITEM_TABLE_CREATE = "create table nutrition_item (_id integer primary key,recipe_id integer, amount integer, unit text, name text, constraint fk_nut_recipe foreign key (recipe_id) references recipes (_id));";

	/**
	 * Guice constructor
	 * 
	 * @param app
	 *            the Application object, provided by Guice.
	 */
	@Inject
	public RecipeDaoImpl(RoboApplication app) {
		this(app.getBaseContext());
	}

	/**
	 * Creates the DAO and opens the recipe database.
	 * 
	 * @param context
	 *            Application Context, needed to connect to the database.
	 */
	public RecipeDaoImpl(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION);
		// The factory is fetched before open() so it is set before any later read builds
		// ingredients.
		factory = RecipeIngredientFactory.getInstance();
		open();
	}

	@Override
	public synchronized SQLiteOpenHelper getDatabaseHelper() {
		if (mDbHelper == null) {
			mDbHelper = new DatabaseHelper(getDatabaseContext(), getDatabaseName(), getDatabaseVersion());
		}
		return mDbHelper;
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the row; the insert helpers below stop on
	 * -1.
	 */
	private long insert(String tableName, ContentValues cv) {
		return getDatabase().insert(tableName, null, cv);
	}

	/**
	 * Every call stamps date with the current time in milliseconds, so saving or updating moves
	 * the recipe to the front of the date-ordered lists. nutrition_description is put only when
	 * nutrition is present, so an update without nutrition leaves the stored text as it was.
	 */
	private ContentValues makeRecipeContentValues(DetailedRecipe recipe, boolean update) {
		ContentValues cv = new ContentValues();
		Calendar now = GregorianCalendar.getInstance();
		cv.put("date", now.getTimeInMillis() + "");
		cv.put("title", recipe.getTitle());
		cv.put(BaseColumns._ID, recipe.getRecipeID());
		cv.put("rating", recipe.getRating());
		cv.put("number_of_rates", recipe.getNumberOfRates());
		cv.put("prePreparationTime", recipe.getPrePreparationTime());
		cv.put("cookingTime", recipe.getCookingTime());
		cv.put("waitingTime", recipe.getWaitTime());
		if (recipe.getNutrition() != null) {
			cv.put("nutrition_description", recipe.getNutrition().getDescription());
		}
		cv.put("is_favorite", recipe.isFavorite() ? 1 : 0);
		cv.put("is_seen", update ? 1 : 0); // only rows written by an update are marked as seen
		cv.put("cookingTechnique", recipe.getCookingTechnique());
		cv.put("course", recipe.getCourse());
		cv.put("cuisine", recipe.getCuisine());
		cv.put("number_of_servings", recipe.getNumberOfServings());
		cv.put("post_process", recipe.getPostProcess());
		cv.put("preparation_time", recipe.getPreparationTime());
		cv.put("pre_process", recipe.getPreProcess());
		cv.put("process", recipe.getProcess());
		cv.put("protein_source", recipe.getProteinSource());
		cv.put("type", recipe.getType());
		cv.put("my_rating", recipe.getMyRating());
		return cv;
	}

	/**
	 * Inserts in list order and stops at the first failure. It returns -1 on failure or for an
	 * empty list, otherwise the row id of the last insert; with three images where the second
	 * fails, the third is never tried and -1 is returned.
	 */
	private long insertImages(List<ImageInfo> images, String recipeID) {
		long result = -1;
		for (ImageInfo ii : images) {
			result = insert("imageinfo", makeImageContentValues(ii, recipeID));
			if (result == -1) {
				break;
			}
		}
		return result;
	}

	private ContentValues makeImageContentValues(ImageInfo ii, String recipeID) {
		ContentValues cv = new ContentValues();

		cv.put("width", ii.getWidth());
		cv.put("height", ii.getHeight());
		cv.put("image_url", ii.getURL());
		cv.put("recipe_id", recipeID);

		return cv;

	}

	/**
	 * Returns null, not an empty list, when the recipe has no stored images; the distinct flag
	 * folds identical rows into one.
	 */
	private List<ImageInfo> fetchImages(String recipeID) {

		List<ImageInfo> result = new LinkedList<ImageInfo>();
		Cursor cur = getDatabase().query(true, "imageinfo", new String[] { "image_url",
				"width", "height" }, "recipe_id" + "= ?", new String[] { recipeID }, null,
				null, null, null);
		if ((cur != null) && (cur.getCount() > 0)) {
			cur.moveToFirst();
			do {
				// Column positions follow the projection: 0 is image_url, 1 width, 2 height.
				result.add(new ImageInfo(cur.getString(0), cur.getInt(1), cur.getInt(2)));
			} while (cur.moveToNext());
			cur.close();
		} else {
			cur.close();
			return null;
		}

		return result;
	}

	/**
	 * Unlike images and nutrition, each ingredient row takes recipe_id from the ingredient itself,
	 * not from a passed id.
	 */
	private long insertIngredients(List<RecipeIngredient> ingredients) {
		long result = -1;
		for (RecipeIngredient ii : ingredients) {
			result = insert("ingredients", makeIngredientContentValues(ii));
			if (result == -1) {
				break;
			}
		}
		return result;
	}

	private ContentValues makeIngredientContentValues(RecipeIngredient ingredient) {
		ContentValues cv = new ContentValues();

		cv.put("recipe_id", ingredient.getRecipeID());
		cv.put("product_id", ingredient.getProductID());
		cv.put("description", ingredient.getDescription());
		cv.put("quantity", ingredient.getQuantity());
		cv.put("search_term", ingredient.getSearchTerm());

		return cv;

	}

	/**
	 * Loads the ingredients stored for a recipe.
	 * 
	 * @param recipeID
	 *            id of the recipe whose ingredients are read
	 * @return the ingredients, or null when none are stored
	 */
	private List<RecipeIngredient> fetchIngredients(String recipeID) {
		List<RecipeIngredient> result = new LinkedList<RecipeIngredient>();
		Cursor cur = getDatabase().query(true, "ingredients",
				new String[] { "recipe_id", "product_id", "quantity",
						"description", "search_term" }, "recipe_id" + "= ?",
						new String[] { recipeID }, null, null, null, null);
		if ((cur != null) && (cur.getCount() > 0)) {
			cur.moveToFirst();
			do {
				// Constructor arguments follow the projection order, and the object stored in the
				// list is whatever registerInstance returns.
				result.add(this.factory.registerInstance(new RecipeIngredient(cur.getString(0), cur.getString(1), cur
						.getInt(2), cur.getString(3), cur.getString(4))));
			} while (cur.moveToNext());
			cur.close();

		} else {
			if (cur != null) {
				cur.close();
			}
			return null;
		}
		return result;
	}

	@Override
	public void clearDatabase() {
		// The four deletes commit together; if one throws before setTransactionSuccessful,
		// endTransaction in the finally block rolls all of them back.
		try {
			SQLiteDatabase db = getDatabase();
			db.beginTransaction();
			// Child tables go first, then recipes, matching the foreign keys declared in the
			// create statements.
			db.delete("nutrition_item", null, null);
			db.delete("ingredients", null, null);
			db.delete("imageinfo", null, null);
			db.delete("recipes", null, null);
			db.setTransactionSuccessful();
		} finally {
			getDatabase().endTransaction();
		}
	}

	@Override
	public List<DetailedRecipe> getDetailedRecipes(List<String> recipeIDs) {
		try {
			// Builds one placeholder per id, so ids ["12", "7"] give "_id in (?,?)" with args
			// {"12", "7"}, and the ids are bound rather than pasted into the SQL.
			StringBuilder subClause = new StringBuilder();
			subClause.append(BaseColumns._ID).append(" in (");
			for (int i = 0; i < recipeIDs.size(); i++) {
				if (i > 0) {
					subClause.append(",");
				}
				subClause.append("?");
			}
			subClause.append(")");
			String[] args = recipeIDs.toArray(new String[recipeIDs.size()]);
			// Extra info is requested, so each returned recipe also carries ingredients and
			// nutrition.
			return getDetailedRecipes(subClause.toString(), args, null, null, true);
		} finally {
		}
	}

	/**
	 * For clauses without placeholders, since no selection arguments are bound.
	 */
	private List<DetailedRecipe> getDetailedRecipes(String subClause, String orderBy, String limit, boolean fetchExtraInfo) {
		return getDetailedRecipes(subClause, null, orderBy, limit, fetchExtraInfo);
	}

	/**
	 * Only selectionArgs are bound; subClause, orderBy and limit are pasted in as text. For
	 * example getFavoriteRecipes(0, 10) produces "select ... from recipes where is_favorite= 1
	 * order by date desc limit 0, 10". Returns null when no row matches or an SQLiteException
	 * occurs, otherwise the recipes in cursor order.
	 */
	private List<DetailedRecipe> getDetailedRecipes(String subClause, String[] selectionArgs, String orderBy,
			String limit, boolean fetchExtraInfo) {
		Cursor cur = null;
		List<DetailedRecipe> result = null;

		StringBuilder query = new StringBuilder("select ");
		query.append(StringUtils.join(RECIPE_DETAIL_COLUMNS, ", ")).append(" from ").append("recipes");
		if (subClause != null) {
			query.append(" where ").append(subClause);
		}
		if (orderBy != null) {
			query.append(" order by ").append(orderBy);
		}
		if (limit != null) {
			query.append(" limit ").append(limit);
		}
		Log.d("getDetailedRecipes: " + query);

		try {

			cur = getDatabase().rawQuery(query.toString(), selectionArgs);

			if ((cur != null) && (cur.getCount() > 0)) {
				cur.moveToFirst();
				result = new ArrayList<DetailedRecipe>(cur.getCount());
				do {
					// Each row runs further queries (images, and with extra info ingredients and
					// nutrition) while this cursor is still open.
					result.add(getDetailedRecipeFromCursor(cur, fetchExtraInfo));
				} while (cur.moveToNext());
				cur.close();
			} else {
				cur.close();
				return null;
			}
		} catch (SQLiteException e) {
			Log.e("RecipeDaoImpl SQLiteException (getDetailedRecipes):" + e.getMessage());
			if (cur != null) {
				cur.close();
			}
			return null;
		}
		return result;
	}

	private DetailedRecipe getDetailedRecipeFromCursor(Cursor cur, boolean fetchExtraInfo) {
		DetailedRecipe result = new DetailedRecipe();
		// Fills the shared summary fields and images first; the detail fields below exist only in
		// the detailed projection.
		setRecipeValues(cur, result);

		result.setCookingTechnique(cur.getString(cur.getColumnIndex("cookingTechnique")));
		result.setCourse(cur.getString(cur.getColumnIndex("course")));
		result.setCuisine(cur.getString(cur.getColumnIndex("cuisine")));
		result.setFavorite(cur.getInt(cur.getColumnIndex("is_favorite")) == 1 ? true : false);
		result.setNumberOfServings(cur.getInt(cur.getColumnIndex("number_of_servings")));
		result.setPostProcess(cur.getString(cur.getColumnIndex("post_process")));
		result.setPreparationTime(cur.getString(cur.getColumnIndex("preparation_time")));
		result.setPreProcess(cur.getString(cur.getColumnIndex("pre_process")));
		result.setProcess(cur.getString(cur.getColumnIndex("process")));
		result.setPostProcess(cur.getString(cur.getColumnIndex("post_process")));
		result.setProteinSource(cur.getString(cur.getColumnIndex("protein_source")));
		result.setType(cur.getString(cur.getColumnIndex("type")));
		// Skipped by the favorite and seen lists, which pass false. When taken, a Nutrition object
		// is always set, even if it has no stored items and a null description.
		if (fetchExtraInfo) {
			result.setIngredients(fetchIngredients(result.getRecipeID()));
			Nutrition nut = new Nutrition();
			nut.setDescription(cur.getString(cur.getColumnIndex("nutrition_description")));
			List<NutritionItem> nutritionItems = fetchNutrition(result.getRecipeID());
			if (nutritionItems != null) {
				nut.getNutritionItems().addAll(nutritionItems);
			}
			result.setNutrition(nut);
		}
		// Read after the extra info; like the three time columns it is -1 when never set, through
		// the column default.
		result.setMyRating(cur.getInt(cur.getColumnIndex("my_rating")));
		return result;
	}

	/**
	 * Returns null when no items are stored; column positions are 0 name, 1 amount, 2 unit.
	 */
	private List<NutritionItem> fetchNutrition(String recipeID) {
		List<NutritionItem> result = new LinkedList<NutritionItem>();
		Cursor cur = getDatabase().query(true, "nutrition_item",
				new String[] { "name", "amount", "unit" },
				"recipe_id" + "= ?", new String[] { recipeID }, null, null, null, null);
		if ((cur != null) && (cur.getCount() > 0)) {
			cur.moveToFirst();
			do {
				result.add(new NutritionItem(cur.getString(0), cur.getInt(1), cur.getString(2)));
			} while (cur.moveToNext());
			cur.close();

		} else {
			if (cur != null) {
				cur.close();
			}
			return null;
		}
		return result;
	}

	private Recipe getRecipeFromCursor(Cursor cur) {
		Recipe result = new Recipe();
		setRecipeValues(cur, result);
		return result;
	}

	/**
	 * Works with both projections because it looks up columns by name; the image list it sets is
	 * null when the recipe has no images.
	 */
	private void setRecipeValues(Cursor cur, Recipe result) {
		result.setRecipeID(cur.getString(cur.getColumnIndex(BaseColumns._ID)));
		result.setPrePreparationTime(cur.getInt(cur.getColumnIndex("prePreparationTime")));
		result.setCookingTime(cur.getInt(cur.getColumnIndex("cookingTime")));
		result.setWaitTime(cur.getInt(cur.getColumnIndex("waitingTime")));
		result.setNumberOfRates(cur.getInt(cur.getColumnIndex("number_of_rates")));
		result.setRating(cur.getInt(cur.getColumnIndex("rating")));
		result.setTitle(cur.getString(cur.getColumnIndex("title")));
		List<ImageInfo> imgs = fetchImages(result.getRecipeID());

		result.setImages(imgs);
	}

	/**
	 * Returns an open cursor over the summary columns that the caller must close; where is used as
	 * raw text with no bound arguments.
	 */
	private Cursor getRecipesCursor(String where, String orderBy, String limit) {
		return getDatabase().query("recipes", RECIPE_COLUMNS, where, null, null, null, orderBy, limit);
	}

	/**
	 * Private DatabaseHelper internal class for opening/creating Database
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context, String dbName, int dbVersion) {
			// Passing null as the factory gives SQLite's default cursors.
			super(context, dbName, null, dbVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.v("Creating DB version: " + DATABASE_VERSION);
			db.execSQL(RECIPE_TABLE_CREATE);
			db.execSQL(IMAGEINFO_TABLE_CREATE);
			db.execSQL(INGREDIENTS_TABLE_CREATE);
			db.execSQL(NUTRITION_ITEM_TABLE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			Log.w("Upgrading Database from version " + oldVersion + " to " + newVersion);

			RecipeDBUpgrader upgrader = new RecipeDBUpgrader();

			upgrader.doUpgrade(db, oldVersion, newVersion);

		}
	}

	@Override
	public List<DetailedRecipe> getFavoriteRecipes(Integer start, Integer count) {
		try {
			String limit = getLimit(start, count);
			return getDetailedRecipes("is_favorite" + "= 1", "date" + " " + "desc", limit, false);
		} finally {
		}
	}

	@Override
	public Recipe getRecipe(String recipeId) {
		try {
			Recipe result = null;
			Cursor cur = getDatabase().query("recipes", RECIPE_COLUMNS, BaseColumns._ID + "= ?",
					new String[] { recipeId }, null, null, null, null);
			if ((cur != null) && (cur.getCount() > 0)) {
				cur.moveToFirst();
				result = getRecipeFromCursor(cur);
			}
			if (cur != null) {
				cur.close();
			}

			return result;
		} finally {
		}
	}

	/**
	 * Uses SQLite's "offset, count" limit form: start 20 and count 10 give "20, 10", which skips
	 * 20 rows and returns the next 10. If either argument is null the result is null, meaning no
	 * limit.
	 */
	private String getLimit(Integer start, Integer count) {
		String limit = null;
		if ((start != null) && (count != null)) {
			limit = start + ", " + count;
		}
		return limit;
	}

	@Override
	public List<DetailedRecipe> getSeenRecipes(Integer start, Integer count) {
		try {
			String limit = getLimit(start, count);
			return getDetailedRecipes("is_seen" + "= 1", "date" + " " + "desc", limit, false);
		} finally {
		}
	}

	@Override
	public boolean isFavoriteRecipe(String recipeID) {
		try {
			boolean result = false;
			String where = BaseColumns._ID + " = ?" + " and " + "is_favorite" + " = 1";
			try {
				Cursor s = null;
				s = getDatabase().query("recipes", new String[] { BaseColumns._ID }, where,
						new String[] { recipeID }, null, null, null, null);

				if (s == null) {
					result = false;
				} else {
					result = s.getCount() > 0 ? true : false;
					s.close();
				}

			} catch (SQLiteException e) {
				Log.e("RecipeDaoImpl SQLiteException (isFavoriteRecipe):" + e.getMessage());
			}

			return result;
		} finally {
		}
	}

	@Override
	public void saveOrUpdate(DetailedRecipe recipe) {

		// Wraps a single recipe in a list; use the list variant to persist several recipes at once.
		List<DetailedRecipe> singleRecipeList = new ArrayList<DetailedRecipe>(1);
		singleRecipeList.add(recipe);

		saveOrUpdate(singleRecipeList);
	}

	@Override
	public void saveOrUpdate(List<DetailedRecipe> recipes) {

		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {

			for (DetailedRecipe recipe : recipes) {

				long result = getDatabase().insert("recipes", null, makeRecipeContentValues(recipe, false));
				if (result != -1) {

					insertImages(recipe.getImages(), recipe.getRecipeID());
					insertIngredients(recipe.getIngredients());
					insertNutrition(recipe.getNutrition(), recipe.getRecipeID());
				} else {

					// Re-reads the stored flag first, because makeRecipeContentValues writes
					// is_favorite from the object and would otherwise overwrite a favorite set
					// through mark.
					recipe.setFavorite(isFavoriteRecipe(recipe.getRecipeID()));
					getDatabase().update("recipes", makeRecipeContentValues(recipe, true),
							BaseColumns._ID + " = ?", new String[] { recipe.getRecipeID() });

				}

			}

			// Reached only if no exception was thrown, so a failure anywhere in the loop rolls
			// back every recipe in the batch.
			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
		}
	}

	/**
	 * A null nutrition inserts nothing and returns -1; otherwise the result follows the same rules
	 * as insertImages.
	 */
	private long insertNutrition(Nutrition nutrition, String recipeID) {
		long result = -1;
		if (nutrition == null)
			return result;
		for (NutritionItem ii : nutrition.getNutritionItems()) {
			result = insert("nutrition_item", makeNutritionContentValues(ii, recipeID));
			if (result == -1)
				break;
		}
		return result;
	}

	private ContentValues makeNutritionContentValues(NutritionItem ii, String recipeID) {
		ContentValues cv = new ContentValues();

		cv.put("name", ii.getName());
		cv.put("unit", ii.getUnit());
		cv.put("amount", ii.getAmount());
		cv.put("recipe_id", recipeID);

		return cv;

	}

	@Override
	public void mark(int type, String recipeID, int value) {

		try {
			ContentValues cv = new ContentValues();
			String fieldName;

			switch (type) {
				case 0:
					fieldName = "is_favorite";
					break;
				case 1:
					cv.put("date", Calendar.getInstance().getTimeInMillis());
					fieldName = "is_seen";
					break;
				default:
					Log.d("Unkown marktype");
					return;
			}
			cv.put(fieldName, value);
			SQLiteDatabase db = getDatabase();
			db.update("recipes", cv, BaseColumns._ID + " = ?", new String[] { recipeID });
		} finally {
		}
	}

	@Override
	public void updateDate(DetailedRecipe recipe) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("date", Calendar.getInstance().getTimeInMillis());
			getDatabase().update("recipes", cv, BaseColumns._ID + " = ?", new String[] { recipe.getRecipeID() });
		} finally {
		}
	}

	@Override
	public void updateRating(DetailedRecipe recipe) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("rating", recipe.getRating());
			cv.put("my_rating", recipe.getMyRating());
			getDatabase().update("recipes", cv, BaseColumns._ID + " = ?", new String[] { recipe.getRecipeID() });
		} finally {
		}
	}

}
