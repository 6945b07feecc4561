/*
 * Maps FormEntity objects onto rows of form_entity for Room's insertion adapter. createQuery
 * supplies an INSERT OR REPLACE with sixteen placeholders, and bind fills them in column order.
 * Plain string fields are bound directly. Structured fields are first turned into JSON text, some
 * through the owning FormDao's jsonUtils and the rest through the shared Gson instance.
 * FormEntityLoader reads these columns back by name with the matching converter for each field, so
 * a field's converter and column name must stay the same on both sides.
 */
package deployment.dao

import androidx.room.RoomDatabase
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import random.GsonHolder

class FormEntityInsertAdapter : EntityInsertionAdapter<FormEntity> {
    /**
     * Supplies the jsonUtils converter used for the blockRules, blocks, pageMap and requiredMap
     * columns.
     */
    val owner: FormDao

    constructor(owner: FormDao, database: RoomDatabase) : super(database) {
        this.owner = owner
    }

    /**
     * When a new row conflicts with a stored row on a key or unique constraint, SQLite deletes the
     * stored row and inserts the new one. Inserting an entity whose key already exists therefore
     * overwrites that row instead of failing. The order of the column list fixes placeholder
     * numbers 1 to 16 as used in bind.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `form_entity` (`localID`,`blockRules`,`blocks`,`cip`,`errors`,`host`,`layout`,`pageMap`,`streamProperties`,`requiredMap`,`sendOptions`,`surveyKey`,`text`,`theme`,`themeCustom`,`dateTimeFormAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Binds each field to the placeholder at its column's position, and a null field or a null
     * converter result becomes SQL NULL. Reordering or adding columns in createQuery means
     * renumbering every bind after that point.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: FormEntity) {
        if (entity.localID == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.localID)
        }

        // blockRules, blocks, pageMap and requiredMap are encoded by the DAO's jsonUtils.
        // FormEntityLoader decodes the same four columns with jsonUtils.fromJson.
        val blockRulesJson = this.owner.jsonUtils.toJson(entity.blockRules)
        if (blockRulesJson == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, blockRulesJson)
        }

        val blocksJson = this.owner.jsonUtils.toJson(entity.blocks)
        if (blocksJson == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, blocksJson)
        }

        if (entity.cip == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.cip)
        }

        // errors, layout, streamProperties, sendOptions and themeCustom are encoded with the
        // shared Gson instance. The loader decodes errors and layout as lists and the other three
        // as their model classes.
        val gson = GsonHolder.gson
        val errorsJson = gson.toJson(entity.errors)
        if (errorsJson == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, errorsJson)
        }

        if (entity.host == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.host)
        }

        val layoutJson = gson.toJson(entity.layout)
        if (layoutJson == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, layoutJson)
        }

        val pageMapJson = this.owner.jsonUtils.toJson(entity.pageMap)
        if (pageMapJson == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, pageMapJson)
        }

        val streamPropertiesJson = gson.toJson(entity.streamProperties)
        if (streamPropertiesJson == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, streamPropertiesJson)
        }

        val requiredMapJson = this.owner.jsonUtils.toJson(entity.requiredMap)
        if (requiredMapJson == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, requiredMapJson)
        }

        val sendOptionsJson = gson.toJson(entity.sendOptions)
        if (sendOptionsJson == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, sendOptionsJson)
        }

        if (entity.surveyKey == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.surveyKey)
        }

        if (entity.text == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, entity.text)
        }

        if (entity.theme == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, entity.theme)
        }

        val themeCustomJson = gson.toJson(entity.themeCustom)
        if (themeCustomJson == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, themeCustomJson)
        }

        if (entity.dateTimeFormAdded == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, entity.dateTimeFormAdded)
        }
    }
}
