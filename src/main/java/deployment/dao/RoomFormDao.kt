/*
 * Room data access object for the form, form rule and feedback tables, with every member working
 * on one shared RoomDatabase. Construction creates the insertion adapters and shared statement
 * holders once. Each suspend method then wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute, flagged true for inserts, updates and deletes and false for reads.
 * Inline writes pair each acquire with a release and each beginTransaction with endTransaction in
 * a finally block. Reads bind parameters into a pooled RoomSQLiteQuery, decode cursor columns,
 * parsing JSON with GsonHolder.gson or jsonUtils, and close the cursor and release the query
 * before returning.
 */
package deployment.dao

import android.database.Cursor
import android.os.CancellationSignal
import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import java.io.StringReader
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.Callable
import json.JsonUtils
import com.google.gson.reflect.TypeToken
import json.StringListType
import random.GsonHolder
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * Callables in this package receive this instance and read its public fields, for example
 * FormEntityInsertCallable uses formEntityInsertAdapter and database, so those fields must stay
 * visible to them.
 */
class FormDao(database: RoomDatabase) : DeploymentDao {
    val jsonUtils: JsonUtils = JsonUtils
    /**
     * The database is kept under the RoomDatabase type because the statement holders, transaction calls and
     * query helpers below are all called on it.
     */
    val database: RoomDatabase = database
    /**
     * Each adapter receives this DAO and the database; the insert SQL is compiled when a statement
     * is first acquired, not here.
     */
    val formRulesInsertAdapter: FormRulesInsertAdapter = FormRulesInsertAdapter(this, database)
    val formEntityAdapter: FormEntityInsertAdapter = FormEntityInsertAdapter(this, database)
    val feedbackInsertAdapter: FeedbackEntityInsertAdapter = FeedbackEntityInsertAdapter(this, database)

    init {
        // The adapter is constructed but never stored.
        FormEntityUpdateAdapter(database)
    }

    /**
     * Shared statement holders: each hands out a compiled statement through acquire() and takes it
     * back through release(), which is why every inline caller below releases in a finally block.
     */
    val deleteFormEntityStatement: DeleteFormEntityStatement = DeleteFormEntityStatement(database)
    /**
     * Despite its field name this is a statement holder, the one FormEntityInsertCallable binds
     * its twelve values into, and not the FormEntityInsertAdapter held in formEntityAdapter.
     */
    val formEntityInsertAdapter: FormEntityInsertStatement = FormEntityInsertStatement(database)
    val updateFormRulesKeyStatement: UpdateFormRulesKeyStatement = UpdateFormRulesKeyStatement(database)
    val deleteAllFeedbackStatement: DeleteAllFeedbackStatement = DeleteAllFeedbackStatement(database)
    val deleteAllFormEntitiesStatement: DeleteAllFormEntitiesStatement = DeleteAllFormEntitiesStatement(database)

    /**
     * domain is the first parameter here but is passed last to the callable, so the callable's
     * constructor, not this parameter list, sets the bind order.
     */
    override suspend fun insertFormEntity(
        domain: String?,
        ruleId: String?,
        formKey: String?,
        surveyKey: String?,
        percentage: Int,
        target: List<TargetModel>?,
        date: DateModel,
        clock: ClockModel?,
        isWebView: Boolean?,
        dateTimeRuleAdded: String?,
        events: MutableList<String?>?,
        shownTimestamp: String?
    ) {
        // The !! checks on ruleId, formKey, dateTimeRuleAdded, events and domain throw
        // NullPointerException before any database work if one of them is null; surveyKey,
        // shownTimestamp, target, clock and isWebView may be null.
        val callable = FormEntityInsertCallable(
            this,
            ruleId!!,
            formKey!!,
            surveyKey,
            percentage,
            target,
            date,
            clock,
            isWebView,
            dateTimeRuleAdded!!,
            events!!,
            shownTimestamp,
            domain!!
        )
        // true runs the callable on Room's transaction dispatcher, or directly when already inside
        // a transaction; the call suspends until the callable returns or throws.
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun upsertFormEntity(entity: FormEntity?) {
        // Same write path as insertFormEntity, with the work done by UpsertFormEntityCallable.
        val callable = UpsertFormEntityCallable(this, entity)
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * insert feedback entity
     * @param entity
     */
    override suspend fun insertFeedback(entity: FeedbackEntity) {
        // The adapter's insert runs inside an explicit transaction; an exception skips
        // setTransactionSuccessful, so endTransaction rolls the row back.
        val callable = object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    feedbackInsertAdapter.insert(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * get latest feedback
     */
    override suspend fun getLatestFeedback(): FeedbackEntity? {
        // Sorting by id descending with LIMIT 1 returns only the row with the highest id; the
        // query takes no arguments, hence the count of 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM feedback_entity ORDER BY id DESC LIMIT 1", 0)
        val signal = CancellationSignal()
        val callable = object : Callable<FeedbackEntity?> {
            override fun call(): FeedbackEntity? {
                val cursor: Cursor = androidx.room.util.query(database, query, false, null)
                var result: FeedbackEntity? = null
                try {
                    // Columns are found by name, so a table missing either column throws
                    // IllegalArgumentException instead of reading the wrong column.
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val feedbackPostModelIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "feedbackPostModel")
                    // An empty table makes moveToFirst false and the method returns null.
                    if (cursor.moveToFirst()) {
                        val id: Int? = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
                        val feedbackJson: String? =
                            if (cursor.isNull(feedbackPostModelIndex)) null else cursor.getString(feedbackPostModelIndex)
                        // A NULL feedbackPostModel column makes !! throw; the finally block still
                        // closes the cursor and releases the query.
                        val feedbackPostModel = GsonHolder.gson.fromJson(feedbackJson!!, FeedbackPostModel::class.java)
                        result = FeedbackEntity(id, feedbackPostModel)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                return result
            }
        }
        // false means no write transaction: Room runs the read on its query dispatcher and returns
        // whatever call() produced.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    /**
     * get form entity by survey key
     * @param surveyKey
     */
    override suspend fun getFormEntity(surveyKey: String?): FormEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM form_entity WHERE surveyKey = ?", 1)
        // SQL NULL never equals anything, so a null surveyKey bound here matches no row, and what
        // comes back then is up to FormEntityLoader.
        if (surveyKey == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, surveyKey)
        }
        val signal = CancellationSignal()
        val callable = FormEntityLoader(this, query)
        return CoroutinesRoom.execute(database, false, signal, callable) as FormEntity?
    }

    override suspend fun deleteAllFormEntities() {
        val callable = object : Callable<Unit> {
            override fun call() {
                // The shared delete-all statement is released in finally, so it goes back to its
                // holder even when the delete throws.
                val statementHolder = deleteAllFormEntitiesStatement
                val statement = statementHolder.acquire()
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    statementHolder.release(statement)
                }
            }
        }
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * delete form entity
     * @param formKey
     */
    override suspend fun deleteFormEntity(formKey: String?) {
        val callable = DeleteFormEntityCallable(this, formKey)
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun deleteAllFeedback() {
        val callable = DeleteAllFeedbackCallable(this)
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * insert form rule
     * @param entity
     */
    override suspend fun insertFormRules(entity: FormRulesEntity) {
        // Same suspend-and-delegate pattern as the other writes; the entity is bound by
        // InsertFormRulesCallable.
        val callable = InsertFormRulesCallable(this, entity)
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Reads every form rule; without ORDER BY, the list order is whatever order SQLite returns the
     * rows in.
     */
    override suspend fun getAllFormRules(): List<FormRulesEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM form_rules_entity", 0)
        val signal = CancellationSignal()
        val callable = object : Callable<List<FormRulesEntity>> {
            override fun call(): List<FormRulesEntity> {
                val cursor: Cursor = androidx.room.util.query(database, query, false, null)
                val list: ArrayList<FormRulesEntity>
                try {
                    // Indices are resolved once per query, before the loop, and reused for every
                    // row.
                    val localIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "localId")
                    val ruleIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "rule_id")
                    val formKeyIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "form_key")
                    val percentageIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "percentage")
                    val triggerIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "trigger")
                    val sessionIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "session")
                    val targetIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "target")
                    val dateIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "date")
                    val clockIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "clock")
                    val isWebViewIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "isWebView")
                    val dateTimeRuleAddedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "dateTimeRuleAdded")
                    val shownTimestampIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "shownTimestamp")
                    val eventsIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "events")
                    val domainIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "domain")
                    // cursor.count sizes the list up front; an empty table returns an empty list,
                    // never null.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val localId = if (cursor.isNull(localIdIndex)) null else cursor.getString(localIdIndex)
                        val ruleId = if (cursor.isNull(ruleIdIndex)) null else cursor.getString(ruleIdIndex)
                        val formKey = if (cursor.isNull(formKeyIndex)) null else cursor.getString(formKeyIndex)
                        val percentage = if (cursor.isNull(percentageIndex)) null else cursor.getString(percentageIndex)
                        val trigger = if (cursor.isNull(triggerIndex)) null else cursor.getString(triggerIndex)
                        val session = cursor.getInt(sessionIndex)
                        val targetJson = if (cursor.isNull(targetIndex)) null else cursor.getString(targetIndex)
                        // target JSON goes through jsonUtils.parseTargetModels, while date, clock
                        // and events are parsed with GsonHolder.gson directly.
                        val target = if (targetJson == null) null else jsonUtils.parseTargetModels(targetJson)
                        val dateJson: String? = if (cursor.isNull(dateIndex)) null else cursor.getString(dateIndex)
                        // date has no NULL branch: a NULL date column makes !! throw, which aborts
                        // the whole read, not just this row.
                        val date = GsonHolder.gson.fromJson(dateJson!!, DateModel::class.java)
                        val clockJson: String? = if (cursor.isNull(clockIndex)) null else cursor.getString(clockIndex)
                        val clock = if (clockJson == null) null else GsonHolder.gson.fromJson(clockJson, ClockModel::class.java)
                        val isWebViewValue: Int? = if (cursor.isNull(isWebViewIndex)) null else cursor.getInt(isWebViewIndex)
                        // Any non-zero integer reads back as true, so 1 or 2 give true, 0 gives
                        // false and NULL gives null, matching the 1/0/NULL written by the insert
                        // paths.
                        val isWebView: Boolean? = if (isWebViewValue == null) null else isWebViewValue != 0
                        val dateTimeRuleAdded =
                            if (cursor.isNull(dateTimeRuleAddedIndex)) null else cursor.getString(dateTimeRuleAddedIndex)
                        val shownTimestamp =
                            if (cursor.isNull(shownTimestampIndex)) null else cursor.getString(shownTimestampIndex)
                        val eventsJson: String? = if (cursor.isNull(eventsIndex)) null else cursor.getString(eventsIndex)
                        // The list type comes from StringListType and is rebuilt for each row;
                        // Gson needs the full generic type to know the list's element type.
                        val eventsType: Type = StringListType().type
                        val eventsTypeToken = TypeToken.get(eventsType) as TypeToken<List<String>>
                        val events: List<String>? =
                            if (eventsJson == null) null else GsonHolder.gson.fromJson(StringReader(eventsJson), eventsTypeToken)
                        val domain = if (cursor.isNull(domainIndex)) null else cursor.getString(domainIndex)
                        // A NULL in localId, rule_id, form_key, trigger, dateTimeRuleAdded, events
                        // or domain makes its !! throw NullPointerException; percentage, target,
                        // clock, isWebView and shownTimestamp may stay null.
                        list.add(
                            FormRulesEntity(
                                localId!!,
                                ruleId!!,
                                formKey!!,
                                percentage,
                                trigger!!,
                                session,
                                target,
                                date,
                                clock,
                                isWebView,
                                dateTimeRuleAdded!!,
                                shownTimestamp,
                                events!!,
                                domain!!
                            )
                        )
                    }
                } finally {
                    // Runs on success or failure, so the cursor never outlives the call and the
                    // pooled query goes back to RoomSQLiteQuery's cache.
                    cursor.close()
                    query.release()
                }
                return list
            }
        }
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    override suspend fun updateFormRulesKey(formKey: String?, ruleId: String?) {
        val callable = object : Callable<Unit> {
            override fun call() {
                val statementHolder = updateFormRulesKeyStatement
                val statement = statementHolder.acquire()
                // ruleId goes to placeholder 1 and formKey to 2, the reverse of the parameter
                // order; this must match the placeholder order in UpdateFormRulesKeyStatement's
                // SQL. A null value binds SQL NULL.
                if (ruleId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, ruleId)
                }
                if (formKey == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, formKey)
                }
                // Binding happens before the transaction starts; a throw inside rolls back and the
                // statement is still released.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    statementHolder.release(statement)
                }
            }
        }
        CoroutinesRoom.execute(database, true, callable)
    }

    /**
     * Returns at most one rule: only the first matching row is decoded.
     */
    override suspend fun getFormRulesByFormKey(formKey: String?): FormRulesEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM form_rules_entity WHERE form_key = ?", 1)
        // A null formKey binds NULL, which matches no row, so the method returns null.
        if (formKey == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, formKey)
        }
        val signal = CancellationSignal()
        val callable = object : Callable<FormRulesEntity?> {
            override fun call(): FormRulesEntity? {
                val cursor: Cursor = androidx.room.util.query(database, query, false, null)
                var result: FormRulesEntity? = null
                try {
                    val localIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "localId")
                    val ruleIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "rule_id")
                    val formKeyIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "form_key")
                    val percentageIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "percentage")
                    val triggerIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "trigger")
                    val sessionIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "session")
                    val targetIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "target")
                    val dateIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "date")
                    val clockIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "clock")
                    val isWebViewIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "isWebView")
                    val dateTimeRuleAddedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "dateTimeRuleAdded")
                    val shownTimestampIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "shownTimestamp")
                    val eventsIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "events")
                    val domainIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "domain")
                    // If several rules share a form_key, only the first is returned, and which one
                    // that is is not fixed because the query has no ORDER BY.
                    if (cursor.moveToFirst()) {
                        val localId = if (cursor.isNull(localIdIndex)) null else cursor.getString(localIdIndex)
                        val ruleId = if (cursor.isNull(ruleIdIndex)) null else cursor.getString(ruleIdIndex)
                        // Named rowFormKey so it does not shadow the formKey parameter captured by
                        // this callable.
                        val rowFormKey = if (cursor.isNull(formKeyIndex)) null else cursor.getString(formKeyIndex)
                        val percentage = if (cursor.isNull(percentageIndex)) null else cursor.getString(percentageIndex)
                        val trigger = if (cursor.isNull(triggerIndex)) null else cursor.getString(triggerIndex)
                        val session = cursor.getInt(sessionIndex)
                        val targetJson = if (cursor.isNull(targetIndex)) null else cursor.getString(targetIndex)
                        val target = if (targetJson == null) null else jsonUtils.parseTargetModels(targetJson)
                        val dateJson: String? = if (cursor.isNull(dateIndex)) null else cursor.getString(dateIndex)
                        // Same decoding rules as getAllFormRules, including the !! on date that
                        // throws when the column is NULL.
                        val date = GsonHolder.gson.fromJson(dateJson!!, DateModel::class.java)
                        val clockJson: String? = if (cursor.isNull(clockIndex)) null else cursor.getString(clockIndex)
                        val clock = if (clockJson == null) null else GsonHolder.gson.fromJson(clockJson, ClockModel::class.java)
                        val isWebViewValue: Int? = if (cursor.isNull(isWebViewIndex)) null else cursor.getInt(isWebViewIndex)
                        val isWebView: Boolean? = if (isWebViewValue == null) null else isWebViewValue != 0
                        val dateTimeRuleAdded =
                            if (cursor.isNull(dateTimeRuleAddedIndex)) null else cursor.getString(dateTimeRuleAddedIndex)
                        val shownTimestamp =
                            if (cursor.isNull(shownTimestampIndex)) null else cursor.getString(shownTimestampIndex)
                        val eventsJson: String? = if (cursor.isNull(eventsIndex)) null else cursor.getString(eventsIndex)
                        val eventsType: Type = StringListType().type
                        val eventsTypeToken = TypeToken.get(eventsType) as TypeToken<List<String>>
                        val events: List<String>? =
                            if (eventsJson == null) null else GsonHolder.gson.fromJson(StringReader(eventsJson), eventsTypeToken)
                        val domain = if (cursor.isNull(domainIndex)) null else cursor.getString(domainIndex)
                        // A NULL in any !!-checked column throws here rather than returning null;
                        // only a missing row gives a null result.
                        result = FormRulesEntity(
                            localId!!,
                            ruleId!!,
                            rowFormKey!!,
                            percentage,
                            trigger!!,
                            session,
                            target,
                            date,
                            clock,
                            isWebView,
                            dateTimeRuleAdded!!,
                            shownTimestamp,
                            events!!,
                            domain!!
                        )
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                return result
            }
        }
        return CoroutinesRoom.execute(database, false, signal, callable)
    }
}
