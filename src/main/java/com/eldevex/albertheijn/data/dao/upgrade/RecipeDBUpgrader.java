/*
 * Applies SQLite schema changes to the recipes table when the database version rises.
 */
package com.eldevex.albertheijn.data.dao.upgrade;

import android.database.sqlite.SQLiteDatabase;

public class RecipeDBUpgrader
{
    private static String RECIPE_TABLE_ADD_PRE_PREPARATION_TIME = 
            "alter table recipes add prePreparationTime integer default -1;";
    
    private static String RECIPE_TABLE_ADD_WAITING_TIME = 
            "alter table recipes add waitingTime integer default -1;";
    
    public void doUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // start at the first version after oldVersion
        switch (oldVersion + 1)
        {
            case 2:
                db.execSQL(RECIPE_TABLE_ADD_PRE_PREPARATION_TIME);
                db.execSQL(RECIPE_TABLE_ADD_WAITING_TIME);
                break;

            default:
                // do nothing
        }
    }
}
