/*
 * Supplies the concrete Room database for form_entity, form_rules_entity and feedback_entity.
 * createOpenHelper wraps a RoomOpenHelper delegate at version 7 around the configured SQLite
 * helper factory. The delegate creates or drops the tables, checks on open that the stored
 * identity hash and the live column layout match what is declared here, and relays create, open
 * and destructive-migration events to registered callbacks. clearAllTables empties every table in
 * one transaction before compacting the file.
 */
package com.oblanor.oblanor_android_sdk.data.localdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import deployment.dao.DeploymentDao
import deployment.dao.FormDao
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class DeploymentDatabase_Impl : DeploymentDatabase() {
  /**
   * Built on the first getFormDao call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one instance, which receives this
   * database.
   */
  private val formDao: Lazy<DeploymentDao> = lazy {
    FormDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 7 passed here is the schema version the open helper compares with the stored one, and it
    // has to stay equal to the version in the @Database annotation.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(7) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `form_entity` (`localID` TEXT NOT NULL, `blockRules` TEXT, `blocks` TEXT, `cip` TEXT, `errors` TEXT, `host` TEXT, `layout` TEXT, `pageMap` TEXT, `streamProperties` TEXT, `requiredMap` TEXT, `sendOptions` TEXT, `surveyKey` TEXT, `text` TEXT, `theme` TEXT, `themeCustom` TEXT, `dateTimeFormAdded` TEXT NOT NULL, PRIMARY KEY(`localID`))")
        // Eight of the 14 columns are NOT NULL, among them session as INTEGER, while isWebView is
        // an INTEGER that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `form_rules_entity` (`localId` TEXT NOT NULL, `rule_id` TEXT NOT NULL, `form_key` TEXT NOT NULL, `percentage` TEXT, `trigger` TEXT NOT NULL, `session` INTEGER NOT NULL, `target` TEXT, `date` TEXT, `clock` TEXT, `isWebView` INTEGER, `dateTimeRuleAdded` TEXT NOT NULL, `shownTimestamp` TEXT, `events` TEXT NOT NULL, `domain` TEXT NOT NULL, PRIMARY KEY(`localId`))")
        // AUTOINCREMENT means ids of deleted rows are never handed out again; the id column
        // carries no NOT NULL, which is why validation expects it as nullable with key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `feedbackPostModel` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash; on later opens it is read back and compared with the
        // first hash passed to RoomOpenHelper, so the two literals must stay identical.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1908721fbb8f68e59a2e14ed4584d98f')")
      }

      // Called when the open helper falls back to rebuilding the schema; dropping discards all
      // stored forms, rules and feedback rows before the callbacks hear of it.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `form_entity`")
        db.execSQL("DROP TABLE IF EXISTS `form_rules_entity`")
        db.execSQL("DROP TABLE IF EXISTS `feedback_entity`")
        // mCallbacks stays null when none were registered, hence the check before each loop.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so queries
        // issued from an onOpen callback already go through a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes full-text sync triggers before any migration runs, so migrations that alter
        // tables do not trip over them.
        dropFtsSyncTriggers(db)
      }

      // Compares each declared table with what TableInfo.read finds in the file and returns at the
      // first mismatch, in the order form_entity, form_rules_entity, feedback_entity; a failure
      // message holds both layouts, and success needs all three to match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFormEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(16)
        // Column arguments are name, type, notNull, primary key position (0 when not in the key),
        // default value and a source flag; localID is non-null and the first key column.
        _columnsFormEntity.put("localID", TableInfo.Column("localID",
            "TEXT", true, 1, null, 1))
        _columnsFormEntity.put("blockRules", TableInfo.Column("blockRules",
            "TEXT", false, 0, null, 1))
        _columnsFormEntity.put("blocks", TableInfo.Column("blocks", "TEXT",
            false, 0, null, 1))
        _columnsFormEntity.put("cip", TableInfo.Column("cip", "TEXT", false,
            0, null, 1))
        _columnsFormEntity.put("errors", TableInfo.Column("errors", "TEXT",
            false, 0, null, 1))
        _columnsFormEntity.put("host", TableInfo.Column("host", "TEXT", false,
            0, null, 1))
        _columnsFormEntity.put("layout", TableInfo.Column("layout", "TEXT",
            false, 0, null, 1))
        _columnsFormEntity.put("pageMap", TableInfo.Column("pageMap", "TEXT",
            false, 0, null, 1))
        _columnsFormEntity.put("streamProperties", TableInfo.Column(
            "streamProperties", "TEXT", false, 0, null, 1))
        _columnsFormEntity.put("requiredMap", TableInfo.Column("requiredMap",
            "TEXT", false, 0, null, 1))
        _columnsFormEntity.put("sendOptions", TableInfo.Column("sendOptions",
            "TEXT", false, 0, null, 1))
        _columnsFormEntity.put("surveyKey", TableInfo.Column("surveyKey",
            "TEXT", false, 0, null, 1))
        _columnsFormEntity.put("text", TableInfo.Column("text", "TEXT", false,
            0, null, 1))
        _columnsFormEntity.put("theme", TableInfo.Column("theme", "TEXT", false,
            0, null, 1))
        _columnsFormEntity.put("themeCustom", TableInfo.Column("themeCustom",
            "TEXT", false, 0, null, 1))
        _columnsFormEntity.put("dateTimeFormAdded", TableInfo.Column(
            "dateTimeFormAdded", "TEXT", true, 0, null, 1))
        val _foreignKeysFormEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFormEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFormEntity: TableInfo = TableInfo("form_entity", _columnsFormEntity,
            _foreignKeysFormEntity, _indicesFormEntity)
        val _existingFormEntity: TableInfo = TableInfo.read(db, "form_entity")
        // For example, if the table in the file lacks dateTimeFormAdded, the column maps differ,
        // 16 entries against 15, and the open is rejected with both layouts printed.
        if (!_infoFormEntity.equals(_existingFormEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "form_entity(com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity).\n Expected:\n" +
              _infoFormEntity + "\n Found:\n" + _existingFormEntity)
        }
        val _columnsFormRulesEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsFormRulesEntity.put("localId", TableInfo.Column("localId",
            "TEXT", true, 1, null, 1))
        _columnsFormRulesEntity.put("rule_id", TableInfo.Column("rule_id",
            "TEXT", true, 0, null, 1))
        _columnsFormRulesEntity.put("form_key", TableInfo.Column("form_key",
            "TEXT", true, 0, null, 1))
        _columnsFormRulesEntity.put("percentage", TableInfo.Column("percentage",
            "TEXT", false, 0, null, 1))
        _columnsFormRulesEntity.put("trigger", TableInfo.Column("trigger",
            "TEXT", true, 0, null, 1))
        _columnsFormRulesEntity.put("session", TableInfo.Column("session",
            "INTEGER", true, 0, null, 1))
        _columnsFormRulesEntity.put("target", TableInfo.Column("target",
            "TEXT", false, 0, null, 1))
        _columnsFormRulesEntity.put("date", TableInfo.Column("date", "TEXT",
            false, 0, null, 1))
        _columnsFormRulesEntity.put("clock", TableInfo.Column("clock", "TEXT",
            false, 0, null, 1))
        _columnsFormRulesEntity.put("isWebView", TableInfo.Column("isWebView",
            "INTEGER", false, 0, null, 1))
        _columnsFormRulesEntity.put("dateTimeRuleAdded", TableInfo.Column(
            "dateTimeRuleAdded", "TEXT", true, 0, null, 1))
        _columnsFormRulesEntity.put("shownTimestamp", TableInfo.Column(
            "shownTimestamp", "TEXT", false, 0, null, 1))
        _columnsFormRulesEntity.put("events", TableInfo.Column("events", "TEXT",
            true, 0, null, 1))
        _columnsFormRulesEntity.put("domain", TableInfo.Column("domain", "TEXT",
            true, 0, null, 1))
        val _foreignKeysFormRulesEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFormRulesEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFormRulesEntity: TableInfo = TableInfo("form_rules_entity", _columnsFormRulesEntity,
            _foreignKeysFormRulesEntity, _indicesFormRulesEntity)
        val _existingFormRulesEntity: TableInfo = TableInfo.read(db,
            "form_rules_entity")
        if (!_infoFormRulesEntity.equals(_existingFormRulesEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "form_rules_entity(com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity).\n Expected:\n" +
              _infoFormRulesEntity + "\n Found:\n" + _existingFormRulesEntity)
        }
        val _columnsFeedbackEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsFeedbackEntity.put("id", TableInfo.Column("id", "INTEGER",
            false, 1, null, 1))
        _columnsFeedbackEntity.put("feedbackPostModel", TableInfo.Column(
            "feedbackPostModel", "TEXT", true, 0, null, 1))
        val _foreignKeysFeedbackEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFeedbackEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFeedbackEntity: TableInfo = TableInfo("feedback_entity", _columnsFeedbackEntity,
            _foreignKeysFeedbackEntity, _indicesFeedbackEntity)
        val _existingFeedbackEntity: TableInfo = TableInfo.read(db,
            "feedback_entity")
        if (!_infoFeedbackEntity.equals(_existingFeedbackEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "feedback_entity(com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity).\n Expected:\n" +
              _infoFeedbackEntity + "\n Found:\n" + _existingFeedbackEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1908721fbb8f68e59a2e14ed4584d98f", "6183fd836a4df1dc33f0643a5b1cce87")
    // The name from config decides the file; allowDataLossOnRecovery(false) keeps the helper from
    // deleting a file it cannot open, and noBackupDirectory(false) keeps it in the normal
    // databases location.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).noBackupDirectory(false).allowDataLossOnRecovery(false).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The deletes run in one transaction, so a failure leaves all three tables as they were.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `form_entity`")
      _db.execSQL("DELETE FROM `form_rules_entity`")
      _db.execSQL("DELETE FROM `feedback_entity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A FULL checkpoint moves write-ahead log pages into the main file first, so the following
      // VACUUM can shrink it; this still runs if a delete threw.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer transaction
      // the compaction is skipped and only the rows are removed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Queries observing any of these three tables are notified on writes; there are no FTS shadow
    // tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "form_entity",
        "form_rules_entity", "feedback_entity")
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No automatic migrations exist, so moving from an older version needs migrations supplied on
    // the builder or a destructive fallback.
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap:
        HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // DeploymentDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(DeploymentDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun getFormDao(): DeploymentDao = formDao.value
}
