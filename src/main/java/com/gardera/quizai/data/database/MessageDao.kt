/*
 * Room data-access layer for the messages table, keyed by localId. It writes message rows and
 * reads conversations where a session or user pair appears as either sender or receiver. A
 * markTimestamp of 0 means unmarked, and cleanup such as deleteWithoutMark and expireAll leaves
 * marked rows alone. Expiry is soft: expireAll and expireMessagesBySessionId set status to -1
 * (MessageStatus.EXPIRE), and queryMessagesByCategory, queryLastMessage and queryMessagesByType
 * skip those rows instead of deleting them.
 */
package com.gardera.quizai.data.database

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.Calendar

/**
 * Abstract because MessageDao_Impl supplies the query bodies; queryMessagesByCategory is the only
 * method with a body here, and it filters the result of an abstract query.
 */
abstract class MessageDao(private val db: QuestionAIDatabase) {

    // 三个月前的时间戳
    private val threeMonthsAgo = Calendar.getInstance().also {
        // Calendar.add moves back three calendar months and clamps the day, so a DAO built on 31
        // May gets 28 or 29 February at the same time of day; the value is fixed once per DAO
        // instance, not per call.
        it.add(Calendar.MONTH, -3)
    }.timeInMillis

    // 删除消息
    @Query("delete from messages where localId = :localId")
    abstract suspend fun removeMessage(localId:String?)

    /**
     * REPLACE means a message whose localId, the primary key, already exists overwrites the old
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessage(message: Message)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessages(messages: List<Message>)

    /**
     * Finds the stored row by its localId primary key and rewrites its columns; if no row has that
     * localId nothing changes.
     */
    @Update
    abstract suspend fun updateMessage(message: Message)

    // 删除timestamp之前的所有消息, timestamp默认为三个月前
    @Query("delete from messages where status == ${MessageStatus.TRANSFER_SUCCESSFUL} and timestamp < :timestamp" )
    abstract suspend fun deleteOutdated(timestamp:Long = threeMonthsAgo)

    // 删除没有被收藏的消息
    @Query("delete from messages where status == ${MessageStatus.TRANSFER_SUCCESSFUL} and markTimestamp == 0")
    abstract suspend fun deleteWithoutMark()

    // 清除sessionId下的消息, 删掉沒有被收藏的消息, 传入sessionId作为sender或receiver;
    @Query("delete from messages  where (sender = :sessionId or receiver = :sessionId) and markTimestamp == 0")
    abstract suspend fun deleteWithoutMarkBySessionId(sessionId: String?)

    // 通过sessionId清除消息, 传入sessionId作为sender或receiver;
    @Query("update messages set status = -1 where sender = :sessionId or receiver = :sessionId")
    abstract suspend fun expireMessagesBySessionId(sessionId: String?)

    /**
     * Runs in one transaction, fetches at most 30 rows, then drops expired ones in memory, so the
     * result can hold fewer than 30 even when more unexpired rows exist; if 5 of the 30 fetched
     * rows are expired, 25 come back.
     */
    @Transaction
    suspend fun queryMessagesByCategory(sessionId:String, categories:List<Int>):List<Message> {
        return queryMessagesByCategoryIgnoreExpired(sessionId, categories).filter {
            it.status != MessageStatus.EXPIRE
        }
    }

    @Query(
        "select * from messages where " +
                "(sender = :sessionId or receiver = :sessionId) and " +
                "category in (:categories) order by timestamp limit 30;"
    )
    /**
     * Sorted by ascending timestamp, so the limit of 30 keeps the oldest matches; expired rows are
     * included, and the categories list expands into the in clause.
     */
    abstract suspend fun queryMessagesByCategoryIgnoreExpired(sessionId: String?, categories: List<Int?>):List<Message>

    // 查询sessionId下的收藏消息
    @Query("select * from messages  where " +
            "(sender = :sessionId or receiver = :sessionId) and " +
            "markTimestamp > 0 order by markTimestamp desc limit 96;"
    )
    /**
     * A row counts as marked when markTimestamp is above 0; the most recently marked come first
     * and at most 96 rows return.
     */
    abstract suspend fun queryMarkMessages(sessionId: String?) : List<Message>

    // 取出比timestamp小的sender和receiver之间的消息, sender和receiver顺序都可以
    @Query(
        "select * from messages  where " +
                "(sender = :sender and receiver = :receiver) or " +
                "(sender = :receiver and receiver = :sender) and " +
                "timestamp < :timestamp order by timestamp desc limit :limit")
    /**
     * Matches the pair in either direction, sorts newest first and returns at most limit rows.
     */
    abstract suspend fun queryMessagesBetweenUsersBelowTimestamp(
        sender : String?,
        receiver: String?,
        timestamp: Long,
        limit: Int
    ) : List<Message>

    // 取出比timestamp小的sender和receiver之间的消息, sender和receiver顺序都可以
    @Query("select count(*) from messages  where " +
            "(sender = :sender and receiver = :receiver) or " +
            "(sender = :receiver and receiver = :sender) and " +
            "timestamp < :timestamp"
    )
    /**
     * Uses the same where clause as queryMessagesBetweenUsersBelowTimestamp, so the count matches
     * the rows that query could return before its limit.
     */
    abstract suspend fun getMessagesCountBetweenUsersBelowTimestamp(
        sender : String?,
        receiver: String?,
        timestamp: Long,
    ) : Int?

    @Query(
        "select * from messages  where " +
                "(sender = :sender and receiver = :receiver) or " +
                "(sender = :receiver and receiver = :sender) and " +
                "timestamp > :timestamp order by timestamp limit :limit")
    /**
     * Sorted oldest first, so under a limit the earliest matches come back, the reverse of the
     * below-timestamp query.
     */
    abstract suspend fun queryMessagesBetweenUsersAboveTimestamp(
        sender : String?,
        receiver: String?,
        timestamp: Long,
        limit: Int
    ) : List<Message>

    // 取出比timestamp大的sender和receiver之间的消息, sender和receiver顺序都可以
    @Query("select count(*) from messages  where " +
            "(sender = :sender and receiver = :receiver) or " +
            "(sender = :receiver and receiver = :sender) and " +
            "timestamp > :timestamp"
    )
    /**
     * Shares its where clause with queryMessagesBetweenUsersAboveTimestamp, so the count covers
     * the rows that query pages through.
     */
    abstract suspend fun getMessagesCountBetweenUsersAboveTimestamp(
        sender : String?,
        receiver: String?,
        timestamp: Long,
    ) : Int?


    @Query("""
        select * from messages where 
        (sender = :sender and receiver = :receiver) or
        (sender = :receiver and receiver = :sender) and
        timestamp > :timestamp and status != -1;""")
    /**
     * Has no order by or limit, so every matching non-expired row returns in whatever order SQLite
     * yields; timestamp is the first argument here, unlike the other pair queries.
     */
    abstract suspend fun queryLastMessage(
        timestamp: Long,
        sender : String?,
        receiver: String?,
    ) : List<Message>

    // 更新消息的status、svrId和ban
    @Query(
        "update messages set status = :status, svrId = :svrId, ban = :ban " +
                "where localId = :localId"
    )
    /**
     * Targets one row by localId; when no row matches, the update changes nothing and raises no
     * error.
     */
    abstract suspend fun updateMessage2(localId:String?, status: Int, svrId:String?, ban: Int)

    /**
     * Rewrites a message's body and metadata in one statement keyed by localId; the contentType
     * argument feeds the type column.
     */
    @Query(
        "update messages set svrId = :svrId, segment = :segment, type = :contentType, content = :content, chase=:chase, category = :category, status = :status" +
                " where localId = :localId"
    )
    /**
     * content and chase are objects stored in TEXT columns through this DAO's type converters;
     * chase maps to the table's only nullable column.
     */
    abstract suspend fun updateMessage3(
        localId: String?,
        svrId: String?,
        segment: Int,
        contentType: Int,
        content: MessageContent?,
        chase: ChaseContent?,
        category: Int,
        status: Int
    )


    // 将status标记为过期
    @Query("""update messages set status = ${MessageStatus.EXPIRE} where status = ${MessageStatus.TRANSFER_SUCCESSFUL} and markTimestamp = 0""")
    abstract suspend fun expireAll()

    // 更新fromId
    @Query("update messages set sender = :newSender where sender = :oldSender;")
    abstract suspend fun updateSender(newSender:String?, oldSender:String?)

    // 更新toId
    @Query("update messages set receiver = :newReceiver where receiver = :oldReceiver;")
    abstract suspend fun updateReceiver(newReceiver:String?, oldReceiver:String?)

    // 根据localId查询消息
    @Query("select * from messages where localId = :localId limit 1")
    abstract suspend fun queryMessageByLocalId(localId: String?): Message?

    // 通过serverId查询消息
    @Query("select * from messages where status == ${MessageStatus.TRANSFER_SUCCESSFUL} and svrId in (:svrIds)")
    abstract suspend fun queryMessageBySvrIds(svrIds: List<String?>): List<Message>

    // 通过type查询消息集合
    @Query("select * from messages where type = :type and ((sender = :sender and receiver = :receiver) or (sender = :receiver and receiver = :sender)) and status != -1 order by timestamp desc")
    abstract suspend fun queryMessagesByType(sender: String?, receiver: String?, type: Int): List<Message>

    // 根据localId更新回复内容
    @Query("update messages set content = :content, type = :type where localId = :localId")
    abstract suspend fun updateMessageContentByLocalId(localId: String?, content: MessageContent?, type: Int)

    // 根据localId更新RenderType
    @Query("update messages set renderFinished = :renderType where localId = :localId")
    abstract suspend fun updateMessageRenderTypeByLocalId(localId: String?, renderType : Int)

    // 根据localId更新praise
    @Query("update messages set praise = :praise where localId = :localId")
    abstract suspend fun updateMessagePraiseByLocalId(localId: String?, praise : Int)

    // 通过localId更新mark
    @Query("update messages set markTimestamp = :markTimestamp where localId = :localId")
    abstract suspend fun updateMessageMarkByLocalId(localId: String?, markTimestamp : Long)

    // 通过localId更新status和error
    @Query("update messages set status = :status, error = :error where localId = :localId")
    abstract suspend fun updateMessageStatusByLocalId(localId: String?, status : Int, error: Int)



}
