/*
 * Room insertion adapter that turns a FormRulesEntity into one row of form_rules_entity. FormDao
 * creates a single instance and keeps it as formRulesInsertAdapter. Room builds the statement from
 * createQuery and then calls bind for each entity inserted. The column list names fourteen
 * columns, and bind fills placeholders 1 to 14 in that same order. The target, date, clock and
 * events objects are stored as JSON text produced by GsonHolder.gson.
 */
package deployment.dao

import androidx.room.RoomDatabase
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import random.GsonHolder
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

class FormRulesInsertAdapter(
    val dao: FormDao,
    database: RoomDatabase
) : EntityInsertionAdapter<FormRulesEntity>(database) {
    /**
     * OR REPLACE makes an insert that breaks a primary key or unique constraint delete the
     * clashing row and write this one instead of failing, so re-inserting an entity with an
     * existing key overwrites it.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `form_rules_entity` (`localId`,`rule_id`,`form_key`,`percentage`,`trigger`,`session`,`target`,`date`,`clock`,`isWebView`,`dateTimeRuleAdded`,`shownTimestamp`,`events`,`domain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Each bind index is the 1-based position of its column in createQuery's list; adding or
     * reordering a column means changing both together.
     */
    override fun bind(
        statement: SupportSQLiteStatement,
        entity: FormRulesEntity
    ) {
        if (entity.localId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.localId)
        }
        if (entity.ruleId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.ruleId)
        }
        if (entity.formKey == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.formKey)
        }
        if (entity.percentage == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.percentage)
        }
        if (entity.trigger == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.trigger)
        }
        // session is not nullable here and is always bound as a long.
        statement.bindLong(6, entity.session.toLong())
        val _tmp: String? = GsonHolder.gson.toJson(entity.target)
        if (_tmp == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmp)
        }
        val _tmp_1: String? = GsonHolder.gson.toJson(entity.date)
        if (_tmp_1 == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmp_1)
        }
        val _tmp_2: String = GsonHolder.gson.toJson(entity.clock)
        if (_tmp_2 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmp_2)
        }
        val _tmp_3: Boolean? = entity.isWebView
        // Stored as 1 for true, 0 for false and NULL when unknown; FormDao's readers map any
        // non-zero value back to true.
        val _tmp_4: Int? = _tmp_3?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmp_4.toLong())
        }
        if (entity.dateTimeRuleAdded == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.dateTimeRuleAdded)
        }
        // Placeholder 12 is shownTimestamp and 13 is events, following the column list rather than
        // the order of the other JSON fields.
        if (entity.shownTimestamp == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.shownTimestamp!!)
        }
        val _tmp_5: String? = GsonHolder.gson.toJson(entity.events)
        if (_tmp_5 == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmp_5)
        }
        if (entity.domain == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, entity.domain)
        }
    }
}
