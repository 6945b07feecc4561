// Stands in for the parts of the survey SDK's Room-generated DAO (deployment/dao/RoomFormDao.kt) that its
// bundled source lacks: the shared statements, the update adapter and the write callables it names.
// Written from FormDao's calls, in the shape Room generates them; the SQL follows the tables of
// DeploymentDatabase_Impl and the argument order of FormEntityInsertCallable.
package deployment.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import java.util.concurrent.Callable
import json.JsonUtils
import random.GsonHolder

class DeleteFormEntityStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM form_entity WHERE surveyKey = ?"
}

/** The rule row that insertFormEntity writes: its 12 arguments in FormEntityInsertCallable's order. */
class FormEntityInsertStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO form_rules_entity (rule_id, form_key, localId, percentage, target, date, clock, " +
            "isWebView, dateTimeRuleAdded, events, shownTimestamp, domain, `trigger`, session) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '', 0)"
}

class UpdateFormRulesKeyStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE form_rules_entity SET rule_id = ? WHERE form_key = ?"
}

class DeleteAllFeedbackStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM feedback_entity"
}

class DeleteAllFormEntitiesStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM form_entity"
}

class FormEntityUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<FormEntity>(database) {
    override fun createQuery(): String =
        "UPDATE OR ABORT `form_entity` SET `localID` = ?,`blockRules` = ?,`blocks` = ?,`cip` = ?,`errors` = ?," +
            "`host` = ?,`layout` = ?,`pageMap` = ?,`streamProperties` = ?,`requiredMap` = ?,`sendOptions` = ?," +
            "`surveyKey` = ?,`text` = ?,`theme` = ?,`themeCustom` = ?,`dateTimeFormAdded` = ? WHERE `localID` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: FormEntity) {
        val json = JsonUtils
        val gson = GsonHolder.gson
        val values = listOf(
            entity.localID, json.toJson(entity.blockRules), json.toJson(entity.blocks), entity.cip,
            entity.errors?.let { gson.toJson(it) }, entity.host, entity.layout?.let { gson.toJson(it) },
            json.toJson(entity.pageMap), entity.streamProperties?.let { gson.toJson(it) },
            json.toJson(entity.requiredMap), entity.sendOptions?.let { gson.toJson(it) }, entity.surveyKey,
            entity.text, entity.theme, entity.themeCustom?.let { gson.toJson(it) }, entity.dateTimeFormAdded,
            entity.localID
        )
        values.forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 1) else statement.bindString(i + 1, value)
        }
    }
}

/** Runs one statement of [holder] in a transaction, with [bind] setting its arguments first. */
private fun runStatement(dao: FormDao, holder: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
    val statement = holder.acquire()
    bind(statement)
    dao.database.beginTransaction()
    try {
        statement.executeUpdateDelete()
        dao.database.setTransactionSuccessful()
    } finally {
        dao.database.endTransaction()
        holder.release(statement)
    }
}

class DeleteFormEntityCallable(val dao: FormDao, val formKey: String?) : Callable<Unit> {
    override fun call() = runStatement(dao, dao.deleteFormEntityStatement) {
        if (formKey == null) it.bindNull(1) else it.bindString(1, formKey)
    }
}

class DeleteAllFeedbackCallable(val dao: FormDao) : Callable<Unit> {
    override fun call() = runStatement(dao, dao.deleteAllFeedbackStatement) {}
}

class UpsertFormEntityCallable(val dao: FormDao, val entity: FormEntity?) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            if (entity != null) dao.formEntityAdapter.insert(entity)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}

class InsertFormRulesCallable(val dao: FormDao, val entity: FormRulesEntity) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.formRulesInsertAdapter.insert(entity)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
