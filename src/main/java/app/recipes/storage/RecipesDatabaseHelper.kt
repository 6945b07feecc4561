/*
 * SQLiteOpenHelper that creates the own_recipes and own_ingredients tables. onCreate runs only
 * when the database file is first created, so later changes to these statements do not affect
 * existing databases.
 */
package app.recipes.storage

import logging.Logger as Logger2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

public class RecipesDatabaseHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        Logger2.debug("Creating database")
        db.execSQL("""CREATE TABLE own_recipes (
  _id INTEGER PRIMARY KEY,
  date_created INTEGER,
  date_modified INTEGER,
  width INTEGER,
  height INTEGER,
  image_url TEXT,
  title TEXT,
  process TEXT
);""")

        // Ingredients link to their recipe by recipe_id and are ordered by own_order. SQLite
        // enforces the foreign key only when foreign_keys is turned on for the connection.
        db.execSQL("""CREATE TABLE own_ingredients (
  _id INTEGER PRIMARY KEY,
  recipe_id INTEGER,
  description TEXT,
  own_order INTEGER,
  CONSTRAINT fk_own_ingr_recipe FOREIGN KEY (recipe_id) references own_recipes (_id)
);""")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }
}
