/*
 * Stores user-made recipes and their ingredient lines in a local SQLite database with two tables,
 * where each ingredient row points at its recipe through recipe_id and keeps its list position in
 * own_order. Every public method does its work between open() and close() and uses getDatabase()
 * in between, while the private helpers do neither, so they must only run inside such a pair of
 * calls. Saving first inserts or updates the recipe row, which fixes the recipe id, and then
 * reconciles the stored ingredient rows against the recipe's current list. Reading builds each
 * recipe through getOwnRecipeFromCursor, whose column positions follow RECIPE_COLUMNS.
 */
package com.eldevex.albertheijn.data.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;
import com.eldevex.albertheijn.data.dao.OwnRecipeDao;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.factory.OwnRecipeIngredientFactory;
import com.eldevex.albertheijn.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.lang.StringUtils;

import roboguice.application.RoboApplication;

public class OwnRecipeDaoImpl extends BaseDao implements OwnRecipeDao {
	private final static String DATABASE_NAME = "own_recipes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String OWN_INGREDIENTS_TABLE = "own_ingredients";
	private static final String ID = "_id";
	private static final String PROCESS = "process";
	private static final String DATE_CREATED = "date_created";
	private static final String DATE_MODIFIED = "date_modified";
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";
	private static final String IMAGE_URL = "image_url";
	private static final String TITLE = "title";
	private static final String RECIPE_ID = "recipe_id";
	private static final String DESCRIPTION = "description";
	private static final String ORDER = "own_order";
	/**
	 * Static, so one helper is shared by every instance of this class; it is built lazily in
	 * getDatabaseHelper from the first caller's context, name and version.
	 */
	private static DatabaseHelper mDbHelper;
	private static String OWN_RECIPE_TABLE = "own_recipes";
	/**
	 * The order of these entries fixes the cursor indexes read in getOwnRecipeFromCursor, so
	 * adding or reordering columns means changing those indexes too.
	 */
	private static final String[] RECIPE_COLUMNS = { ID, DATE_CREATED,
			DATE_MODIFIED, WIDTH, HEIGHT, IMAGE_URL, TITLE, PROCESS };
	private static String RECIPE_TABLE_CREATE = "create table "
			+ OWN_RECIPE_TABLE
			+ " (_id integer primary key,"
			+ "date_created integer, date_modified integer, width integer, height integer, image_url text, title text, process text );";
	/**
	 * Ingredient rows reference the recipe table, so this statement runs after
	 * RECIPE_TABLE_CREATE, both in onCreate and in deleteAllOwnRecipes.
	 */
	private static String INGREDIENTS_TABLE_CREATE = "create table "
			+ OWN_INGREDIENTS_TABLE
			+ " (_id integer primary key,"
			+ "recipe_id integer, description text, own_order integer, constraint fk_own_ingr_recipe foreign key (recipe_id) references "
			+ OWN_RECIPE_TABLE + " (_id));";

	private final OwnRecipeIngredientFactory factory = OwnRecipeIngredientFactory
			.getInstance();

	public OwnRecipeDaoImpl(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION);
	}

	/**
	 * Injection entry point that builds the DAO from the application's base context through the
	 * Context constructor.
	 */
	@Inject
	public OwnRecipeDaoImpl(RoboApplication application) {
		this(application.getBaseContext());
	}

	/**
	 * Empties both tables by dropping and recreating them rather than deleting rows. The
	 * ingredient table is dropped first because it references the recipe table, and the recipe
	 * table is recreated before the ingredient table for the same reason.
	 */
	@Override
	public void deleteAllOwnRecipes() {
		open();
		try {
			String executedQuery = "DROP TABLE IF EXISTS "
					+ OWN_INGREDIENTS_TABLE;
			Log.d("deleteOwnRecipe query: " + executedQuery);
			getDatabase().execSQL(executedQuery);
			executedQuery = "DROP TABLE IF EXISTS " + OWN_RECIPE_TABLE;
			Log.d("deleteOwnRecipe query: " + executedQuery);
			getDatabase().execSQL(executedQuery);
			executedQuery = RECIPE_TABLE_CREATE;
			Log.d("deleteOwnRecipe query: " + executedQuery);
			getDatabase().execSQL(executedQuery);
			executedQuery = INGREDIENTS_TABLE_CREATE;
			Log.d("deleteOwnRecipe query: " + executedQuery);
			getDatabase().execSQL(executedQuery);
		} finally {
			close();
		}
	}

	/**
	 * Deletes the recipe's ingredient rows before the recipe row so that no ingredient is left
	 * pointing at a removed id. An id with no rows deletes nothing and raises no error.
	 */
	@Override
	public void deleteOwnRecipe(OwnRecipe ownRecipe) {
		open();
		try {
			String executedQuery = "delete from " + OWN_INGREDIENTS_TABLE
					+ " where " + RECIPE_ID + " = " + ownRecipe.getId();
			Log.d("deleteOwnRecipe query: " + executedQuery);
			getDatabase().execSQL(executedQuery);
			executedQuery = "delete from " + OWN_RECIPE_TABLE + " where " + ID
					+ " = " + ownRecipe.getId();
			Log.d("deleteOwnRecipe query: " + executedQuery);
			getDatabase().execSQL(executedQuery);
		} finally {
			close();
		}
	}

	/**
	 * @param ownRecipeId
	 * @return OwnRecipe with the given ID, and, if requested, its
	 *         ingredients. null when not found.
	 */
	@Override
	public OwnRecipe getOwnRecipe(int ownRecipeId, boolean loadIngredients) {
		open();
		try {
			OwnRecipe result = null;
			StringBuilder query = new StringBuilder();
			query.append("select ");
			query.append(StringUtils.join(RECIPE_COLUMNS, ", "));
			query.append(" from ");
			query.append(OWN_RECIPE_TABLE);
			query.append(" where ");
			query.append(ID);
			query.append(" = ");
			query.append(ownRecipeId);
			Log.d("getOwnRecipe query: " + query.toString());
			Cursor ownRecipeCursor = getDatabase().rawQuery(query.toString(),
					null);
			if (ownRecipeCursor != null) {
				// At most one row can match because _id is the primary key; with no row the method
				// returns null and loads no ingredients.
				if (ownRecipeCursor.getCount() > 0) {
					ownRecipeCursor.moveToFirst();
					result = getOwnRecipeFromCursor(ownRecipeCursor);
					if (loadIngredients) {
						result.setIngredients(getIngredients(ownRecipeId));
					}
				}
				ownRecipeCursor.close();
			}
			return result;
		} finally {
			close();
		}
	}

	/**
	 * Reads one recipe's ingredients sorted by own_order, so the list comes back in the order
	 * saveUpdateOrDeleteIngredients wrote it. An unknown id yields an empty list, never null. Each
	 * built ingredient is passed through the factory, and its return value is what gets listed.
	 */
	private List<OwnRecipeIngredient> getIngredients(int recipeId) {
		List<OwnRecipeIngredient> result = new ArrayList<OwnRecipeIngredient>();
		Cursor ingredientsCursor = getDatabase().query(true,
				OWN_INGREDIENTS_TABLE, new String[] { ID, RECIPE_ID,
				DESCRIPTION }, RECIPE_ID + "=" + recipeId, null, null,
				null, ORDER + " asc", null);
		if (ingredientsCursor != null) {
			if (ingredientsCursor.getCount() > 0) {
				ingredientsCursor.moveToFirst();
				do {
					OwnRecipeIngredient ig = new OwnRecipeIngredient();
					ig.setIngredientId(ingredientsCursor.getInt(0));
					ig.setRecipeId(ingredientsCursor.getInt(1));
					ig.setDescription(ingredientsCursor.getString(2));
					result.add(factory.registerInstance(ig));
				} while (ingredientsCursor.moveToNext());
			}
			ingredientsCursor.close();
		}
		return result;
	}

	/**
	 * An id above -1 means the row already exists and is updated; otherwise the row is inserted
	 * and gets its id there. Ingredients are handled afterwards because new ones need the recipe
	 * id that the insert assigns.
	 */
	@Override
	public void saveOrUpdateOwnRecipe(OwnRecipe recipe) {
		open();
		try {
			if (recipe.getId() > -1) {
				updateOwnRecipe(recipe);
			} else {
				saveOwnRecipe(recipe);
			}
			saveUpdateOrDeleteIngredients(recipe);
		} finally {
			close();
		}

	}

	/**
	 * On success the new row id is copied into the recipe and into every ingredient. If insert
	 * returns -1, the recipe keeps its id and nothing else is changed.
	 */
	private void saveOwnRecipe(OwnRecipe recipe) {
		long id = getDatabase().insert(OWN_RECIPE_TABLE, null,
				makeRecipeContentValues(recipe));
		if (id != -1) {
			int recipeID = (int) id;
			recipe.setId(recipeID);
			List<OwnRecipeIngredient> ingredients = recipe.getIngredients();
			if (ingredients != null && !ingredients.isEmpty()) {
				for (OwnRecipeIngredient ingr : ingredients) {
					ingr.setRecipeId(recipeID);
				}
			}
		}

	}

	private void updateOwnRecipe(OwnRecipe recipe) {
		SQLiteDatabase db = getDatabase();
		db.update(OWN_RECIPE_TABLE, makeRecipeContentValues(recipe), ID + " = "
				+ recipe.getId(), null);
	}

	/**
	 * Makes the stored ingredient rows match the recipe's list. A null or empty list deletes all
	 * rows for the recipe. Otherwise, stored rows whose id is absent from the list are deleted.
	 * Then list entries with an id are updated, entries with id -1 are inserted, and each writes
	 * its list index as own_order. Example: stored ids 4, 5 and 6 with list [6, new] delete 4 and
	 * 5, update 6 with order 0, and insert the new entry with order 1 and set its id.
	 */
	private void saveUpdateOrDeleteIngredients(OwnRecipe recipe) {
		List<OwnRecipeIngredient> ingredients = recipe.getIngredients();
		if (ingredients != null && !ingredients.isEmpty()) {
			for (OwnRecipeIngredient ingr : ingredients) {
				ingr.setRecipeId(recipe.getId());
			}
		} else {
			getDatabase().delete(OWN_INGREDIENTS_TABLE,
					RECIPE_ID + " = " + recipe.getId(), null);
			return;
		}
		List<OwnRecipeIngredient> dbIngredients = getIngredients(recipe.getId());
		if (!dbIngredients.isEmpty()) {
			ListIterator<OwnRecipeIngredient> iter = dbIngredients
					.listIterator();
			while (iter.hasNext()) {
				OwnRecipeIngredient dbIng = iter.next();
				boolean found = false;
				for (OwnRecipeIngredient ing : ingredients) {
					if (dbIng.getIngredientId() == ing.getIngredientId()) {
						found = true;
						break;
					}
				}
				if (!found) {
					getDatabase().delete(OWN_INGREDIENTS_TABLE,
							ID + " = " + dbIng.getIngredientId(), null);
				}

			}
		}

		for (int i = 0; i < ingredients.size(); i++) {
			OwnRecipeIngredient ing = ingredients.get(i);
			if (ing.getIngredientId() > -1) {
				getDatabase().update(OWN_INGREDIENTS_TABLE,
						makeRecipeIngredientContentValues(ing, i),
						ID + " = " + ing.getIngredientId(), null);
			} else {
				long id = getDatabase().insert(OWN_INGREDIENTS_TABLE, null,
						makeRecipeIngredientContentValues(ing, i));
				if (id != -1) {
					int ingredientID = (int) id;
					ing.setIngredientId(ingredientID);
				}
			}
		}
	}

	/**
	 * Converting cursor data to OwnRecipe. Expects all fields specified in
	 * RECIPE_COLUMNS.
	 */
	private OwnRecipe getOwnRecipeFromCursor(Cursor c) {
		// Dates are stored as epoch milliseconds and turned back into Calendar values in the
		// default time zone.
		OwnRecipe result = new OwnRecipe();
		result.setId(c.getInt(0));
		Calendar dateCreated = Calendar.getInstance();
		dateCreated.setTimeInMillis(c.getLong(1));
		Calendar dateModified = Calendar.getInstance();
		dateModified.setTimeInMillis(c.getLong(2));
		result.setDateCreated(dateCreated);
		result.setDateModified(dateModified);
		// ImageInfo takes the URL first, then width and height, read from columns 5, 3 and 4.
		ImageInfo imgInfo = new ImageInfo(c.getString(5), c.getInt(3),
				c.getInt(4));
		result.setImage(imgInfo);
		result.setTitle(c.getString(6));
		result.setPreparation(c.getString(7));
		return result;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context, String dbName, int dbVersion) {
			super(context, dbName, null, dbVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(RECIPE_TABLE_CREATE);
			db.execSQL(INGREDIENTS_TABLE_CREATE);
		}

		/**
		 * Empty, so raising DATABASE_VERSION leaves existing tables as they are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Creates the shared helper on the first call using this instance's context, name and version;
	 * later calls return that helper whichever instance asks.
	 */
	@Override
	public SQLiteOpenHelper getDatabaseHelper() {
		if (mDbHelper == null)
			mDbHelper = new DatabaseHelper(getDatabaseContext(),
					getDatabaseName(), getDatabaseVersion());
		return mDbHelper;
	}

	/**
	 * @param limitStart
	 * @param limitEnd
	 * @return List of own recipes ordered by date created desc
	 */
	@Override
	public List<OwnRecipe> getOwnRecipes(Integer limitStart, Integer limitEnd,
			boolean loadIngredients) {
		open();
		try {
			List<OwnRecipe> result = new ArrayList<OwnRecipe>();
			StringBuilder query = new StringBuilder();
			query.append("select ");
			query.append(StringUtils.join(RECIPE_COLUMNS, ", "));
			query.append(" from ");
			query.append(OWN_RECIPE_TABLE);
			query.append(" order by ");
			query.append(DATE_CREATED);
			query.append(" desc");
			// SQLite reads "limit a, b" as skip a rows and return at most b, so limitEnd acts as a
			// count: 10 and 5 give the 11th to 15th newest recipes. If either bound is null, all
			// rows are returned.
			if (limitStart != null && limitEnd != null) {
				query.append(" limit ");
				query.append(limitStart).append(", ").append(limitEnd);
			}

			Cursor ownRecipeCursor = getDatabase().rawQuery(query.toString(),
					null);
			if (ownRecipeCursor != null) {
				if (ownRecipeCursor.getCount() > 0) {
					ownRecipeCursor.moveToFirst();
					do {
						OwnRecipe ownRecipe = getOwnRecipeFromCursor(ownRecipeCursor);
						result.add(ownRecipe);
					} while (ownRecipeCursor.moveToNext());
				}
				ownRecipeCursor.close();
				// Ingredients are loaded only after the recipe cursor is closed, with one query
				// per recipe.
				if (loadIngredients) {
					for (OwnRecipe r : result) {
						r.setIngredients(getIngredients(r.getId()));
					}
				}
			}
			return result;
		} finally {
			close();
		}
	}

	/**
	 * @param recipe
	 *            OwnRecipeObject for which to create ContentValues
	 * @return ContentValues representation of given OwnRecipe
	 */
	private ContentValues makeRecipeContentValues(OwnRecipe recipe) {
		// Both timestamps take the current time, but date_created is set only for a new recipe (id
		// -1), so updates leave the stored creation time untouched. getImage() must not be null
		// here.
		ContentValues args = new ContentValues();
		long dateInMs = GregorianCalendar.getInstance().getTimeInMillis();
		if (recipe.getId() == -1) {
			args.put(DATE_CREATED, "" + dateInMs);
		}
		args.put(DATE_MODIFIED, "" + dateInMs);
		args.put(WIDTH, recipe.getImage().getWidth());
		args.put(HEIGHT, recipe.getImage().getHeight());
		args.put(IMAGE_URL, recipe.getImage().getURL());
		args.put(TITLE, recipe.getTitle());
		args.put(PROCESS, recipe.getPreparation());
		return args;
	}

	/**
	 * order is the ingredient's index in the recipe's list and is stored as own_order, which
	 * getIngredients sorts by.
	 */
	private ContentValues makeRecipeIngredientContentValues(
			OwnRecipeIngredient ingredient, int order) {
		ContentValues args = new ContentValues();
		args.put(DESCRIPTION, ingredient.getDescription());
		args.put(RECIPE_ID, ingredient.getRecipeId());
		args.put(ORDER, order);
		return args;
	}
}
