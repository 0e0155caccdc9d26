/*
 * Maps the abstract MessageDao onto the SQLite table messages through Room, so that each call
 * becomes one SQL statement. Whole rows are written through the two entity adapters built in init,
 * and both bind all nineteen columns in one fixed order. Narrower updates and deletes each use
 * their own SharedSQLiteStatement, which is acquired, bound, run inside a transaction and then
 * released. Reads build a pooled RoomSQLiteQuery and run it through CoroutinesRoom.execute. Each
 * cursor row is then turned back into a Message, and the content and chase columns pass through
 * the two JSON converters in both directions. A status of -1 marks a row as expired: the expire
 * methods write that value, and the conversation queries filter it out.
 */
package com.gardera.quizai.data.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Receives the database and hands it to the MessageDao constructor. It also keeps the database as
 * a RoomDatabase, and every method here uses it to begin and end transactions and to run queries.
 * The suppression covers the constructor parameter and the field, which share the name __db.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class MessageDao_Impl(
  __db: QuestionAIDatabase,
) : MessageDao(__db) {
  /**
   * The database that every adapter, shared statement and query in this class is bound to. It is
   * assigned first in init, because each adapter object created after it takes the same instance.
   */
  private val __db: RoomDatabase

  /**
   * Writes complete Message rows with INSERT OR REPLACE. insertMessage and insertMessages share
   * this one adapter, so both follow the same column and bind order.
   */
  private val __insertionAdapterOfMessage: EntityInsertionAdapter<Message>

  /**
   * Rewrites every column of an existing row, matched by localId. It is used only by
   * updateMessage.
   */
  private val __updateAdapterOfMessage: EntityDeletionOrUpdateAdapter<Message>

  /**
   * Each SharedSQLiteStatement field wraps one fixed SQL string. Room compiles it on the first
   * acquire and hands back the same compiled statement on later acquires while it is not in use.
   * Every write method that uses one of these fields must call release in finally, or the
   * statement stays marked as in use.
   */
  private val __preparedStmtOfExpireAll: SharedSQLiteStatement

  /**
   * Marks as expired every row where the session id is either the sender or the receiver. The id
   * is therefore bound twice.
   */
  private val __preparedStmtOfExpireMessagesBySessionId: SharedSQLiteStatement

  /**
   * Deletes by a strict timestamp cutoff. The value bound here is compared directly with the
   * timestamp column.
   */
  private val __preparedStmtOfDeleteOutdated: SharedSQLiteStatement

  /**
   * Removes every row that has no positive markTimestamp. It is the complement of the rows that
   * queryMarkMessages returns.
   */
  private val __preparedStmtOfDeleteWithoutMark: SharedSQLiteStatement

  private val __preparedStmtOfDeleteWithoutMarkBySessionId: SharedSQLiteStatement

  /**
   * Updates status, svrId and ban for one localId. It backs updateMessage2.
   */
  private val __preparedStmtOfUpdateMessage2: SharedSQLiteStatement

  /**
   * Updates seven columns for one localId, including the two JSON columns. It backs
   * updateMessage3.
   */
  private val __preparedStmtOfUpdateMessage3: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessageStatusByLocalId: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessageRenderTypeByLocalId: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessageContentByLocalId: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessagePraiseByLocalId: SharedSQLiteStatement

  private val __preparedStmtOfUpdateMessageMarkByLocalId: SharedSQLiteStatement

  /**
   * Deletes a single row by localId. It is the only delete that targets one message.
   */
  private val __preparedStmtOfRemoveMessage: SharedSQLiteStatement

  /**
   * Renames a sender id in every row that carries the old id. The receiver column is left as it
   * is.
   */
  private val __preparedStmtOfUpdateSender: SharedSQLiteStatement

  /**
   * Does the same for the receiver column and leaves the sender column alone.
   */
  private val __preparedStmtOfUpdateReceiver: SharedSQLiteStatement

  /**
   * Turns MessageContent into JSON text on every write of the content column, and back again on
   * every read. The instance is shared by all methods.
   */
  private val __messageContentConverter: MessageContentConverter = MessageContentConverter()

  /**
   * Does the same for ChaseContent and the chase column. Unlike content, a null chase is passed to
   * Message without a non-null check.
   */
  private val __chaseContentConverter: ChaseContentConverter = ChaseContentConverter()
  /**
   * Builds every adapter and shared statement once, in the constructor. Only the SQL text and the
   * bind logic are set up here; the statements themselves are compiled on first use.
   */
  init {
    this.__db = __db
    // INSERT OR REPLACE means an existing row that collides on a key is deleted and the new row
    // takes its place. Inserting a Message with a localId that is already stored therefore
    // overwrites all of that row's columns instead of failing.
    this.__insertionAdapterOfMessage = object : EntityInsertionAdapter<Message>(__db) {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `messages` (`localId`,`svrId`,`status`,`type`,`content`,`category`,`praise`,`sender`,`receiver`,`ban`,`timestamp`,`segment`,`error`,`renderFinished`,`markTimestamp`,`chase`,`ocrId`,`transTo`,`isMine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions follow the column list in the query, starting at 1. For example, content is
      // the fifth column and goes to index 5, and isMine is the nineteenth. Adding or reordering a
      // column means changing the query and this method together.
      override fun bind(statement: SupportSQLiteStatement, entity: Message) {
        // Nullable text fields bind SQL NULL explicitly, because bindString does not accept a null
        // value. The same pattern repeats for svrId, sender, receiver, ocrId and transTo.
        if (entity.localId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.localId)
        }
        if (entity.svrId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.svrId)
        }
        // Integer fields are widened to Long, because SQLite statements only bind 64-bit integers.
        // On read they are narrowed back with getInt.
        statement.bindLong(3, entity.status.toLong())
        statement.bindLong(4, entity.type.toLong())
        // content is stored as the JSON text returned by the converter. If the converter returns
        // null, the column becomes NULL.
        val _tmp: String? = __messageContentConverter.fromMessageContentToJson(entity.content)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.category.toLong())
        statement.bindLong(7, entity.praise.toLong())
        if (entity.sender == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.sender)
        }
        if (entity.receiver == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.receiver)
        }
        statement.bindLong(10, entity.ban.toLong())
        // timestamp and markTimestamp are already Long, so they are bound without conversion.
        statement.bindLong(11, entity.timestamp)
        statement.bindLong(12, entity.segment.toLong())
        statement.bindLong(13, entity.error.toLong())
        statement.bindLong(14, entity.renderFinished.toLong())
        statement.bindLong(15, entity.markTimestamp)
        // chase goes through its own converter and lands in column 16.
        val _tmp_1: String? = __chaseContentConverter.fromChaseContentToJson(entity.chase)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_1)
        }
        if (entity.ocrId == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.ocrId)
        }
        if (entity.transTo == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.transTo)
        }
        // isMine is bound last, matching the final column in the insert list.
        statement.bindLong(19, entity.isMine.toLong())
      }
    }
    // UPDATE OR ABORT means a constraint violation stops the statement and raises an exception.
    // The surrounding transaction is then ended without being marked successful, so nothing is
    // written.
    this.__updateAdapterOfMessage = object : EntityDeletionOrUpdateAdapter<Message>(__db) {
      // The WHERE clause uses localId as the key, so there are twenty placeholders: nineteen for
      // the SET list and one for the WHERE clause.
      override fun createQuery(): String = "UPDATE OR ABORT `messages` SET `localId` = ?,`svrId` = ?,`status` = ?,`type` = ?,`content` = ?,`category` = ?,`praise` = ?,`sender` = ?,`receiver` = ?,`ban` = ?,`timestamp` = ?,`segment` = ?,`error` = ?,`renderFinished` = ?,`markTimestamp` = ?,`chase` = ?,`ocrId` = ?,`transTo` = ?,`isMine` = ? WHERE `localId` = ?"

      // Indices 1 to 19 mirror the insertion adapter exactly. Any change to one of the two bind
      // methods must be made to the other as well.
      override fun bind(statement: SupportSQLiteStatement, entity: Message) {
        if (entity.localId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.localId)
        }
        if (entity.svrId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.svrId)
        }
        statement.bindLong(3, entity.status.toLong())
        statement.bindLong(4, entity.type.toLong())
        val _tmp: String? = __messageContentConverter.fromMessageContentToJson(entity.content)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.category.toLong())
        statement.bindLong(7, entity.praise.toLong())
        if (entity.sender == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.sender)
        }
        if (entity.receiver == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.receiver)
        }
        statement.bindLong(10, entity.ban.toLong())
        statement.bindLong(11, entity.timestamp)
        statement.bindLong(12, entity.segment.toLong())
        statement.bindLong(13, entity.error.toLong())
        statement.bindLong(14, entity.renderFinished.toLong())
        statement.bindLong(15, entity.markTimestamp)
        val _tmp_1: String? = __chaseContentConverter.fromChaseContentToJson(entity.chase)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_1)
        }
        if (entity.ocrId == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.ocrId)
        }
        if (entity.transTo == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.transTo)
        }
        statement.bindLong(19, entity.isMine.toLong())
        // The twentieth argument binds the same localId as index 1. updateMessage therefore can
        // never change a row's localId; that needs removeMessage followed by an insert.
        if (entity.localId == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, entity.localId)
        }
      }
    }
    // Expires every row in the table. Nothing is deleted; the rows only drop out of queries that
    // filter on status != -1.
    this.__preparedStmtOfExpireAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET status = -1"
        return _query
      }
    }
    // Both placeholders receive the same session id, so a row matches when the id is on either
    // side. Because SQL NULL never equals anything, a null id matches no rows.
    this.__preparedStmtOfExpireMessagesBySessionId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET status = -1 WHERE ((sender = ?) OR (receiver = ?))"
        return _query
      }
    }
    // Uses a strict less-than comparison. With a cutoff of 1000, a row stamped 999 is deleted and
    // a row stamped exactly 1000 is kept.
    this.__preparedStmtOfDeleteOutdated = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM messages WHERE timestamp < ?"
        return _query
      }
    }
    // markTimestamp <= 0 covers both 0 and negative values. Only rows with a positive mark survive
    // this delete.
    this.__preparedStmtOfDeleteWithoutMark = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM messages WHERE markTimestamp <= 0"
        return _query
      }
    }
    // Combines the unmarked filter with the session match. Unmarked rows belonging to other
    // sessions are left untouched.
    this.__preparedStmtOfDeleteWithoutMarkBySessionId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM messages WHERE markTimestamp <= 0 AND ((sender = ?) OR (receiver = ?))"
        return _query
      }
    }
    // The argument order is status, svrId, ban, then the localId key. updateMessage2 binds them in
    // that order.
    this.__preparedStmtOfUpdateMessage2 = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET status = ?, svrId = ?, ban = ? WHERE localId = ?"
        return _query
      }
    }
    // contentType from the caller is written into the type column. content and chase arrive as
    // JSON text produced by the converters.
    this.__preparedStmtOfUpdateMessage3 = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET svrId = ?, segment = ?, type = ?, content = ?, chase = ?, category = ?, status = ? WHERE localId = ?"
        return _query
      }
    }
    // Writes status and error together, so one call sets both.
    this.__preparedStmtOfUpdateMessageStatusByLocalId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET status = ?, error = ? WHERE localId = ?"
        return _query
      }
    }
    // Only renderFinished changes. The method name says render type, but the column written is
    // renderFinished.
    this.__preparedStmtOfUpdateMessageRenderTypeByLocalId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET renderFinished = ? WHERE localId = ?"
        return _query
      }
    }
    // content and type change together, so the JSON and the type value stored next to it are
    // updated in one step.
    this.__preparedStmtOfUpdateMessageContentByLocalId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET content = ?, type = ? WHERE localId = ?"
        return _query
      }
    }
    // Overwrites praise with the given value. It does not add to the stored value.
    this.__preparedStmtOfUpdateMessagePraiseByLocalId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET praise = ? WHERE localId = ?"
        return _query
      }
    }
    // Setting markTimestamp to a positive value puts the row into queryMarkMessages and protects
    // it from both deleteWithoutMark variants. Setting it to 0 or below does the opposite.
    this.__preparedStmtOfUpdateMessageMarkByLocalId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET markTimestamp = ? WHERE localId = ?"
        return _query
      }
    }
    // A null localId binds NULL, which equals nothing, so nothing is deleted.
    this.__preparedStmtOfRemoveMessage = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM messages WHERE localId = ?"
        return _query
      }
    }
    // The first placeholder is the new value and the second is the old one to match. Callers must
    // keep that order.
    this.__preparedStmtOfUpdateSender = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET sender = ? WHERE sender = ?"
        return _query
      }
    }
    // Same order as updateSender: the new receiver first, then the old receiver to match.
    this.__preparedStmtOfUpdateReceiver = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE messages SET receiver = ? WHERE receiver = ?"
        return _query
      }
    }
  }

  /**
   * Blocking insert that runs on the caller's thread. It is not a suspend function, unlike the
   * other writes.
   */
  override fun insertMessage(message: Message) {
    // Room throws here if the caller is inside a suspending transaction. Such a transaction runs
    // on a separate executor, and a blocking transaction begun from another thread could not join
    // it.
    __db.assertNotSuspendingTransaction()
    // The transaction is set up so that any exception from insert skips setTransactionSuccessful.
    // endTransaction in finally then rolls back.
    __db.beginTransaction()
    try {
      __insertionAdapterOfMessage.insert(message)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list inside one transaction. If any element fails, none of the list is
   * written. An empty list commits an empty transaction.
   */
  override fun insertMessages(messages: List<Message>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Each element goes through the same INSERT OR REPLACE statement, so a duplicate localId
      // within the list leaves the last element with that localId.
      __insertionAdapterOfMessage.insert(messages)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The true argument asks CoroutinesRoom to run the callable on Room's transaction executor. The
   * calling coroutine suspends until it finishes.
   */
  override suspend fun updateMessage(message: Message): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle binds the entity and runs the update. When no row has that localId, zero rows
        // change and no error is raised.
        __updateAdapterOfMessage.handle(message)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Like the other shared-statement writes, it acquires the statement before the transaction
   * begins and releases it after the transaction ends. Both steps are in finally, so the statement
   * is returned even when execution throws.
   */
  override suspend fun expireAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Takes the compiled statement for expiring all rows. This statement has no arguments to
      // bind.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfExpireAll.acquire()
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of changed rows, and this method ignores it.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Releasing after endTransaction hands the statement back for reuse by the next call.
        __preparedStmtOfExpireAll.release(_stmt)
      }
    }
  })

  /**
   * Expires one session's rows while keeping them in the table.
   */
  override suspend fun expireMessagesBySessionId(sessionId: String?): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfExpireMessagesBySessionId.acquire()
      // The id fills both placeholders, once for sender and once for receiver.
      if (sessionId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, sessionId)
      }
      if (sessionId == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, sessionId)
      }
      // Binding happens before the transaction begins, so a failure while binding never opens a
      // transaction.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfExpireMessagesBySessionId.release(_stmt)
      }
    }
  })

  /**
   * timeout is an absolute cutoff compared with the timestamp column. It is not a duration that is
   * subtracted from the current time.
   */
  override suspend fun deleteOutdated(timeout: Long): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOutdated.acquire()
      // The single argument is bound as a Long, which matches how timestamp is stored.
      _stmt.bindLong(1, timeout)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteOutdated.release(_stmt)
      }
    }
  })

  /**
   * Clears every unmarked row in all sessions at once.
   */
  override suspend fun deleteWithoutMark(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteWithoutMark.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteWithoutMark.release(_stmt)
      }
    }
  })

  /**
   * Limits the unmarked delete to rows where the id appears as sender or receiver.
   */
  override suspend fun deleteWithoutMarkBySessionId(sessionId: String?): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteWithoutMarkBySessionId.acquire()
      // The same id is bound at positions 1 and 2 for the two sides of the OR.
      if (sessionId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, sessionId)
      }
      if (sessionId == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, sessionId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteWithoutMarkBySessionId.release(_stmt)
      }
    }
  })

  /**
   * Parameters are declared as localId, status, svrId, ban. The statement binds them as status,
   * svrId, ban, localId, because the key comes last in the SQL.
   */
  override suspend fun updateMessage2(
    localId: String?,
    status: Int,
    svrId: String?,
    ban: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessage2.acquire()
      // Index 1 is status, the first SET column.
      _stmt.bindLong(1, status.toLong())
      if (svrId == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, svrId)
      }
      _stmt.bindLong(3, ban.toLong())
      // localId goes to index 4, the WHERE clause. With null, no row matches.
      if (localId == null) {
        _stmt.bindNull(4)
      } else {
        _stmt.bindString(4, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessage2.release(_stmt)
      }
    }
  })

  /**
   * Updates seven columns of one row in a single statement. The chase passed in is written even
   * when it is null, which sets the column to NULL.
   */
  override suspend fun updateMessage3(
    localId: String?,
    svrId: String?,
    segment: Int,
    contentType: Int,
    content: MessageContent?,
    chase: ChaseContent?,
    category: Int,
    status: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessage3.acquire()
      if (svrId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, svrId)
      }
      _stmt.bindLong(2, segment.toLong())
      // contentType binds to index 3, the type column.
      _stmt.bindLong(3, contentType.toLong())
      // content is turned into JSON before binding. A null result writes NULL into the content
      // column.
      val _tmp: String? = __messageContentConverter.fromMessageContentToJson(content)
      if (_tmp == null) {
        _stmt.bindNull(4)
      } else {
        _stmt.bindString(4, _tmp)
      }
      // chase is turned into JSON the same way and goes to index 5.
      val _tmp_1: String? = __chaseContentConverter.fromChaseContentToJson(chase)
      if (_tmp_1 == null) {
        _stmt.bindNull(5)
      } else {
        _stmt.bindString(5, _tmp_1)
      }
      _stmt.bindLong(6, category.toLong())
      // status is the last SET column, index 7, and the localId key follows at index 8.
      _stmt.bindLong(7, status.toLong())
      if (localId == null) {
        _stmt.bindNull(8)
      } else {
        _stmt.bindString(8, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessage3.release(_stmt)
      }
    }
  })

  /**
   * Writes status and error for one localId. status goes to index 1, error to index 2 and the key
   * to index 3.
   */
  override suspend fun updateMessageStatusByLocalId(
    localId: String?,
    status: Int,
    error: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageStatusByLocalId.acquire()
      _stmt.bindLong(1, status.toLong())
      _stmt.bindLong(2, error.toLong())
      if (localId == null) {
        _stmt.bindNull(3)
      } else {
        _stmt.bindString(3, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessageStatusByLocalId.release(_stmt)
      }
    }
  })

  /**
   * renderFinished goes to index 1 and localId to index 2.
   */
  override suspend fun updateMessageRenderTypeByLocalId(localId: String?, renderFinished: Int): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageRenderTypeByLocalId.acquire()
      _stmt.bindLong(1, renderFinished.toLong())
      if (localId == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessageRenderTypeByLocalId.release(_stmt)
      }
    }
  })

  /**
   * Rewrites content and type together for one row.
   */
  override suspend fun updateMessageContentByLocalId(
    localId: String?,
    content: MessageContent?,
    type: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageContentByLocalId.acquire()
      // The converter turns content into JSON before binding, exactly as the whole-row insert
      // does.
      val _tmp: String? = __messageContentConverter.fromMessageContentToJson(content)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, _tmp)
      }
      _stmt.bindLong(2, type.toLong())
      if (localId == null) {
        _stmt.bindNull(3)
      } else {
        _stmt.bindString(3, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessageContentByLocalId.release(_stmt)
      }
    }
  })

  /**
   * praise goes to index 1 and the key to index 2. Any Int value is stored as given.
   */
  override suspend fun updateMessagePraiseByLocalId(localId: String?, praise: Int): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessagePraiseByLocalId.acquire()
      _stmt.bindLong(1, praise.toLong())
      if (localId == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessagePraiseByLocalId.release(_stmt)
      }
    }
  })

  /**
   * markTimestamp is bound unchanged. A positive value marks the row and 0 or below unmarks it.
   */
  override suspend fun updateMessageMarkByLocalId(localId: String?, markTimestamp: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageMarkByLocalId.acquire()
      _stmt.bindLong(1, markTimestamp)
      if (localId == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMessageMarkByLocalId.release(_stmt)
      }
    }
  })

  /**
   * Deletes at most one row, because localId is the key the update adapter matches on.
   */
  override suspend fun removeMessage(localId: String?): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveMessage.acquire()
      if (localId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, localId)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfRemoveMessage.release(_stmt)
      }
    }
  })

  /**
   * Renames a sender in all rows at once. With oldSender null, nothing matches and no row changes.
   */
  override suspend fun updateSender(newSender: String?, oldSender: String?): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSender.acquire()
      if (newSender == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, newSender)
      }
      // The old sender goes to index 2, the WHERE clause.
      if (oldSender == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, oldSender)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateSender.release(_stmt)
      }
    }
  })

  /**
   * Renames a receiver in all rows at once; it mirrors updateSender.
   */
  override suspend fun updateReceiver(newReceiver: String?, oldReceiver: String?): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateReceiver.acquire()
      if (newReceiver == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, newReceiver)
      }
      // The old receiver goes to index 2, the WHERE clause.
      if (oldReceiver == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, oldReceiver)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateReceiver.release(_stmt)
      }
    }
  })

  /**
   * Returns the row with the given localId, or null when there is none. It does not filter on
   * status, so expired rows are also returned.
   */
  override suspend fun queryMessageByLocalId(localId: String?): Message? {
    val _sql: String = "SELECT * FROM messages WHERE localId = ?"
    // Takes a pooled query object sized for one argument. It must be released after use, which the
    // finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (localId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, localId)
    }
    // The signal is handed to CoroutinesRoom.execute together with the callable.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means the read runs on Room's query executor rather than inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Message?> {
      public override fun call(): Message? {
        // Opens the cursor for the bound query. The false argument asks Room not to copy the
        // cursor into memory first.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indices are looked up by name once, before any row is read. A schema missing
          // any of the nineteen columns throws here.
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          val _result: Message?
          if (_cursor.moveToFirst()) {
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            // The JSON text, or null, goes through the converter. Its result is what reaches the
            // Message constructor.
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            // chase may stay null after conversion. It is the only converted field passed on
            // without a non-null check.
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            // The arguments follow the constructor order. If a row holds NULL in localId, svrId,
            // sender, receiver, ocrId or transTo, or if the converted content is null, the !!
            // throws NullPointerException. That exception propagates to the caller after finally
            // has run.
            _result = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
          } else {
            // No matching row yields null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed before the query is released, on both the normal path and the
          // exception path.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads every row whose svrId is in the list, without filtering on status. The result order is
   * not fixed, because the query has no ORDER BY.
   */
  override suspend fun queryMessageBySvrIds(svrIds: List<String?>): List<Message> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM messages WHERE svrId IN (")
    val _inputSize: Int = svrIds.size
    // Writes one placeholder per list element, separated by commas. For example, three ids give IN
    // (?,?,?) and three arguments.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the list size, because the IN list is the only place with
    // placeholders.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Arguments are bound from index 1 upward in list order. A null element binds NULL, which
    // matches no row.
    for (_item: String? in svrIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The list is presized to the cursor's row count, so it never has to grow.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          // moveToNext visits every row. An empty cursor returns an empty list, not null.
          while (_cursor.moveToNext()) {
            val _item_1: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            // The same non-null rules as in the single-row read apply to each row. One bad row
            // makes the whole call throw.
            _item_1 = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Finds the most recent row before the given timestamp between two ids, in either direction. The
   * returned list holds at most one element.
   */
  override suspend fun queryLastMessage(
    timestamp: Long,
    sender: String?,
    receiver: String?,
  ): List<Message> {
    // The two OR branches cover both directions of the conversation, sender to receiver and
    // receiver to sender. ORDER BY timestamp DESC with LIMIT 1 keeps only the newest row. Expired
    // rows are skipped.
    val _sql: String = "SELECT * FROM messages WHERE timestamp < ? AND status != -1 AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) ORDER BY timestamp DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 5)
    _statement.bindLong(1, timestamp)
    if (sender == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, sender)
    }
    if (receiver == null) {
      _statement.bindNull(3)
    } else {
      _statement.bindString(3, receiver)
    }
    // Positions 4 and 5 bind the pair swapped, receiver then sender, to match the reverse
    // direction in the SQL.
    if (receiver == null) {
      _statement.bindNull(4)
    } else {
      _statement.bindString(4, receiver)
    }
    if (sender == null) {
      _statement.bindNull(5)
    } else {
      _statement.bindString(5, sender)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Pages forward in a conversation: the rows strictly after timestamp, oldest first, up to limit
   * rows. Expired rows are left out.
   */
  override suspend fun queryMessagesBetweenUsersAboveTimestamp(
    sender: String?,
    receiver: String?,
    timestamp: Long,
    limit: Int,
  ): List<Message> {
    // timestamp > ? excludes the anchor row itself. Passing the timestamp of the last message
    // shown therefore returns only newer rows.
    val _sql: String = "SELECT * FROM messages WHERE timestamp > ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 ORDER BY timestamp ASC LIMIT ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 6)
    _statement.bindLong(1, timestamp)
    if (sender == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, sender)
    }
    if (receiver == null) {
      _statement.bindNull(3)
    } else {
      _statement.bindString(3, receiver)
    }
    // The swapped pair, receiver then sender, fills positions 4 and 5 for the reverse direction.
    if (receiver == null) {
      _statement.bindNull(4)
    } else {
      _statement.bindString(4, receiver)
    }
    if (sender == null) {
      _statement.bindNull(5)
    } else {
      _statement.bindString(5, sender)
    }
    // The limit is bound as the sixth argument. In SQLite a negative LIMIT means no upper bound,
    // and a limit of 0 returns no rows.
    _statement.bindLong(6, limit.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // Rows are added in cursor order, so the list keeps the ascending timestamp order from
          // the query.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Pages backward in a conversation: the rows strictly before timestamp, newest first, up to
   * limit rows. Expired rows are left out.
   */
  override suspend fun queryMessagesBetweenUsersBelowTimestamp(
    sender: String?,
    receiver: String?,
    timestamp: Long,
    limit: Int,
  ): List<Message> {
    // DESC ordering means the first element is the row closest to the anchor. Callers that display
    // oldest-first must reverse the list.
    val _sql: String = "SELECT * FROM messages WHERE timestamp < ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 ORDER BY timestamp DESC LIMIT ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 6)
    _statement.bindLong(1, timestamp)
    if (sender == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, sender)
    }
    if (receiver == null) {
      _statement.bindNull(3)
    } else {
      _statement.bindString(3, receiver)
    }
    if (receiver == null) {
      _statement.bindNull(4)
    } else {
      _statement.bindString(4, receiver)
    }
    if (sender == null) {
      _statement.bindNull(5)
    } else {
      _statement.bindString(5, sender)
    }
    // limit fills the sixth placeholder, after the four conversation arguments.
    _statement.bindLong(6, limit.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The list keeps the descending order from the query.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Counts the rows that queryMessagesBetweenUsersAboveTimestamp would return without a limit. The
   * filters are the same: strictly after timestamp, either direction, not expired.
   */
  override suspend fun getMessagesCountBetweenUsersAboveTimestamp(
    sender: String?,
    receiver: String?,
    timestamp: Long,
  ): Int? {
    // The WHERE clause repeats the one in the paged query, so the count and the page use the same
    // rules.
    val _sql: String = "SELECT COUNT(*) FROM messages WHERE timestamp > ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 5)
    _statement.bindLong(1, timestamp)
    if (sender == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, sender)
    }
    if (receiver == null) {
      _statement.bindNull(3)
    } else {
      _statement.bindString(3, receiver)
    }
    if (receiver == null) {
      _statement.bindNull(4)
    } else {
      _statement.bindString(4, receiver)
    }
    if (sender == null) {
      _statement.bindNull(5)
    } else {
      _statement.bindString(5, sender)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Counts the rows strictly before timestamp in the conversation, with expired rows excluded.
   */
  override suspend fun getMessagesCountBetweenUsersBelowTimestamp(
    sender: String?,
    receiver: String?,
    timestamp: Long,
  ): Int? {
    // Mirrors the below-timestamp page query without ORDER BY or LIMIT.
    val _sql: String = "SELECT COUNT(*) FROM messages WHERE timestamp < ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 5)
    _statement.bindLong(1, timestamp)
    if (sender == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, sender)
    }
    if (receiver == null) {
      _statement.bindNull(3)
    } else {
      _statement.bindString(3, receiver)
    }
    if (receiver == null) {
      _statement.bindNull(4)
    } else {
      _statement.bindString(4, receiver)
    }
    if (sender == null) {
      _statement.bindNull(5)
    } else {
      _statement.bindString(5, sender)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The same column 0 read gives the count, or null when the cursor is empty.
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns rows in the listed categories where the id is sender or receiver, newest first. It
   * does not filter on status, so expired rows are included.
   */
  override suspend fun queryMessagesByCategoryIgnoreExpired(sender: String?,
      categories: List<Int?>): List<Message> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    // Builds the SQL at runtime, because the number of placeholders in the IN list depends on the
    // size of categories.
    _stringBuilder.append("SELECT * FROM messages WHERE (category IN (")
    val _inputSize: Int = categories.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")) AND (sender = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" OR receiver = ")
    _stringBuilder.append("?")
    _stringBuilder.append(") ORDER BY timestamp DESC")
    val _sql: String = _stringBuilder.toString()
    // There is one argument per category plus two for the id. For categories [2, 5] the count is
    // 4: the categories take indices 1 and 2, and the id takes 3 and 4.
    val _argCount: Int = 0 + _inputSize + 2
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Categories are bound as Long from index 1. A null element binds NULL and matches no
    // category.
    for (_item: Int? in categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    // The same id is matched against both the sender and the receiver column.
    _argIndex = 0 + _inputSize + 1
    if (sender == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sender)
    }
    // The second copy of the id goes right after the first, at the last index.
    _argIndex = 0 + _inputSize + 2
    if (sender == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sender)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The result keeps the timestamp DESC order from the built SQL.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item_1 = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the rows of one type between two ids, in either direction, newest first. Expired rows
   * are left out.
   */
  override suspend fun queryMessagesByType(
    sender: String?,
    receiver: String?,
    type: Int,
  ): List<Message> {
    // type is the first argument and the conversation pair follows. There is no LIMIT, so every
    // matching row is loaded.
    val _sql: String = "SELECT * FROM messages WHERE type = ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 ORDER BY timestamp DESC "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 5)
    _statement.bindLong(1, type.toLong())
    if (sender == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, sender)
    }
    if (receiver == null) {
      _statement.bindNull(3)
    } else {
      _statement.bindString(3, receiver)
    }
    // Position 4 takes receiver and position 5 takes sender, which is the reverse direction.
    if (receiver == null) {
      _statement.bindNull(4)
    } else {
      _statement.bindString(4, receiver)
    }
    if (sender == null) {
      _statement.bindNull(5)
    } else {
      _statement.bindString(5, sender)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the marked rows for one receiver, most recently marked first. Rows where the id is
   * only the sender are not included.
   */
  override suspend fun queryMarkMessages(receiver: String?): List<Message> {
    // markTimestamp > 0 is the inverse of the deleteWithoutMark filter, so every row returned here
    // survives those deletes.
    val _sql: String = "SELECT * FROM messages WHERE  (receiver = ?) AND (markTimestamp > 0) ORDER BY markTimestamp DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (receiver == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, receiver)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int = getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int = getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The list follows markTimestamp DESC and is empty when nothing is marked.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = __messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = __chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item = Message(_tmpLocalId!!,_tmpSvrId!!,_tmpStatus,_tmpType,_tmpContent!!,_tmpCategory,_tmpPraise,_tmpSender!!,_tmpReceiver!!,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId!!,_tmpTransTo!!,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Lets Room find the type converters this DAO needs from the database builder.
   */
  public companion object {
    /**
     * The list is empty because both converters are created directly as fields, so the builder
     * does not need to supply any.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
