/*
 * Writes one form record through the shared prepared statement that FormDao exposes as
 * formEntityInsertAdapter; FormDao.insertFormEntity builds this Callable and hands it to
 * CoroutinesRoom.execute. The constructor only captures the values, and call() binds them to
 * placeholders 1 to 12 in a fixed order. Along the way it turns target, date, clock and events
 * into JSON text with GsonHolder.gson, and turns the nullable isWebView flag into 1, 0 or NULL. It
 * then runs the statement in a transaction on dao.database and always hands the statement back to
 * its holder afterwards.
 */
package deployment.dao

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel
import random.GsonHolder
import java.util.concurrent.Callable

class FormEntityInsertCallable(
        val dao: FormDao,
        val ruleId: String?,
        val formKey: String?,
        val surveyKey: String?,
        val percentage: Int,
        val target: List<TargetModel>?,
        val date: DateModel?,
        val clock: ClockModel?,
        val isWebView: Boolean?,
        val dateTimeRuleAdded: String?,
        val events: MutableList<String?>?,
        val shownTimestamp: String?,
        val domain: String?
): Callable<Unit> {
    override fun call() {
        // The holder gives out one compiled statement at a time; acquire() is paired with the
        // release() in the finally block so the same statement can be reused by the next call.
        val _statementHolder = dao.formEntityInsertAdapter
        val _stmt = _statementHolder.acquire()
        // Indices are 1-based and must follow the placeholder order of the statement's SQL, so
        // moving one field means renumbering every bind after it.
        var _argIndex: Int = 1
        if (ruleId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, ruleId)
        }
        _argIndex = 2
        if (formKey == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, formKey)
        }
        _argIndex = 3
        if (surveyKey == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, surveyKey)
        }
        _argIndex = 4
        // percentage is a non-null Int, so it is always bound as a long with no NULL branch.
        _stmt.bindLong(_argIndex, percentage.toLong())
        val _tmpValue: String?
        _tmpValue = GsonHolder.gson.toJson(target)
        _argIndex = 5
        if (_tmpValue == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmpValue)
        }
        val _tmpValue_1: String?
        _tmpValue_1 = GsonHolder.gson.toJson(date)
        _argIndex = 6
        if (_tmpValue_1 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmpValue_1)
        }
        val _tmpValue_2: String
        _tmpValue_2 = GsonHolder.gson.toJson(clock)
        _argIndex = 7
        if (_tmpValue_2 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmpValue_2)
        }
        val _tmp: Int?
        val _tmpValue_3: Boolean? = isWebView
        // Three-way mapping: true becomes 1, false becomes 0 and null stays NULL, so an unset flag
        // stays distinct from false.
        _tmp = if (_tmpValue_3 == null) null else (if (_tmpValue_3) 1 else 0)
        _argIndex = 8
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmp.toLong())
        }
        _argIndex = 9
        if (dateTimeRuleAdded == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, dateTimeRuleAdded)
        }
        val _tmpValue_4: String?
        _tmpValue_4 = GsonHolder.gson.toJson(events)
        _argIndex = 10
        if (_tmpValue_4 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmpValue_4)
        }
        _argIndex = 11
        if (shownTimestamp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, shownTimestamp)
        }
        _argIndex = 12
        if (domain == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, domain)
        }
        val _db = dao.database
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back; the finally block still releases the statement.
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            _statementHolder.release(_stmt)
        }
    }
}
