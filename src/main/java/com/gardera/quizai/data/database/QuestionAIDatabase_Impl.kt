/*
 * Concrete Room database over one messages table at schema version 1. Room calls createOpenHelper
 * when the database is built. The helper's delegate creates the table and identity record on first
 * open and checks an existing table against the expected 19 columns. On each open it stores the
 * connection and starts invalidation tracking before user callbacks run. clearAllTables wipes rows
 * and compacts the file, and messageDao hands out one lazily created MessageDao_Impl per database
 * instance.
 */
package com.gardera.quizai.data.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays

class QuestionAIDatabase_Impl : QuestionAIDatabase() {
  /**
   * Volatile so a DAO set by one thread in messageDao is seen by others that read it without
   * taking the lock.
   */
  @Volatile
  private var _messageDao: MessageDao? = null

  override fun clearAllTables() {
    // Room throws here if called on the main thread, unless main-thread queries were allowed when
    // the database was built.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `messages`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Checkpointing after the transaction ends moves write-ahead-log pages into the main file,
      // so the following VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // No shadow tables or views, so only writes to messages invalidate observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version; an installed database at another version goes through migration
    // handling.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // localId is the primary key and chase is the only nullable column; onValidateSchema
        // expects exactly this shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`localId` TEXT NOT NULL, `svrId` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `category` INTEGER NOT NULL, `praise` INTEGER NOT NULL, `sender` TEXT NOT NULL, `receiver` TEXT NOT NULL, `ban` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `segment` INTEGER NOT NULL, `error` INTEGER NOT NULL, `renderFinished` INTEGER NOT NULL, `markTimestamp` INTEGER NOT NULL, `chase` TEXT, `ocrId` TEXT NOT NULL, `transTo` TEXT NOT NULL, `isMine` INTEGER NOT NULL, PRIMARY KEY(`localId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the identity hash that later opens compare to detect a schema change made
        // without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a9ead5000b5d2ba423743faa19827c3')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `messages`")
        // Runs after the table is dropped, so each registered callback learns of the destructive
        // migration.
        if (mCallbacks != null) {
          for (_i in 0 until mCallbacks!!.size) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in 0 until mCallbacks!!.size) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored and the tracker started before user onOpen callbacks, so those
        // callbacks see a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in 0 until mCallbacks!!.size) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(
          db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each Column gives name, SQL type, not-null flag, primary-key position, default and
        // origin; localId has position 1 and every other column has 0.
        val _columnsMessages = HashMap<String, TableInfo.Column>(19)
        _columnsMessages.put("localId", TableInfo.Column("localId", "TEXT", true, 1, null, 1))
        _columnsMessages.put("svrId", TableInfo.Column("svrId", "TEXT", true, 0, null, 1))
        _columnsMessages.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsMessages.put("category", TableInfo.Column("category", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("praise", TableInfo.Column("praise", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("sender", TableInfo.Column("sender", "TEXT", true, 0, null, 1))
        _columnsMessages.put("receiver", TableInfo.Column("receiver", "TEXT", true, 0, null, 1))
        _columnsMessages.put("ban", TableInfo.Column("ban", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("segment", TableInfo.Column("segment", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("error", TableInfo.Column("error", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("renderFinished", TableInfo.Column("renderFinished", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("markTimestamp", TableInfo.Column("markTimestamp", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("chase", TableInfo.Column("chase", "TEXT", false, 0, null, 1))
        _columnsMessages.put("ocrId", TableInfo.Column("ocrId", "TEXT", true, 0, null, 1))
        _columnsMessages.put("transTo", TableInfo.Column("transTo", "TEXT", true, 0, null, 1))
        _columnsMessages.put("isMine", TableInfo.Column("isMine", "INTEGER", true, 0, null, 1))
        val _foreignKeysMessages = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessages = HashSet<TableInfo.Index>(0)
        val _infoMessages = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages = TableInfo.read(db, "messages")
        // Any difference in columns, foreign keys or indices gives a failed result naming the
        // expected and found tables, which makes the open fail instead of using a mismatched
        // table.
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenHelper.ValidationResult(false, "messages(com.gardera.quizai.data.database.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8a9ead5000b5d2ba423743faa19827c3", "4270a11d79a3c3d98db59c988adabe11")
    val _context: Context = config.context
    // Builds the SQLite helper with the configured file name and the callback above, through the
    // factory the configuration holds.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No automatic migrations are declared.
    return Arrays.asList<Migration>()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // Lists the converter classes MessageDao_Impl reports, so Room can check they were supplied
    // when the database was built.
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun messageDao(): MessageDao {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside synchronized stops two threads from each creating one.
    if (_messageDao != null) {
      return _messageDao!!
    } else {
      synchronized(this) {
        if (_messageDao == null) {
          _messageDao = MessageDao_Impl(this)
        }
        return _messageDao!!
      }
    }
  }
}
