/*
 * Each test builds a fresh in-memory Room QuestionAIDatabase and wraps its messageDao in a
 * DbRepository. It stores two messages: the user's question from uid to 91 and the reply from 91
 * back to uid. Both come from factory functions, so every call yields a new equal value to compare
 * rows against. The tests check history fetches and counts, that each update helper changes only
 * its own columns of the stored row, and that expireMessagesBySessionId deletes unmarked messages
 * and hides a marked one from history.
 */
package com.gardera.quizai.data.database

import androidx.room.Room
import app.core.ServiceLocator
import app.repository.DbRepository
import app.repository.countMessagesBetweenUsers
import app.repository.fetchRecentMessagesBetweenUsers
import app.repository.queryLastMessage
import app.repository.updateMessageContent
import app.repository.updateMessageMark
import app.repository.updateMessagePraise
import app.repository.updateMessageStatus
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuestionAIDatabaseTest {

    private lateinit var db: QuestionAIDatabase
    private lateinit var repository: DbRepository

    // The history fetch first drops messages older than three months, so the messages are recent.
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Both are set before the database and repository are built.
        ServiceLocator.appContext = app
        MMKV.initialize(app)
        // In memory, so each test starts empty; main-thread queries are allowed because
        // runBlocking runs them on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, QuestionAIDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repository = DbRepository(db.messageDao())
    }

    @After
    fun tearDown() = db.close()

    /**
     * Two seconds before now, so it is older than the reply and sorts first.
     */
    private fun ask() = Message(
        localId = "ask", status = 0, type = 1, content = MessageContent.TextMessageContent("1+1?", gradeId = 3),
        category = 200, sender = "uid", receiver = "91", timestamp = now - 2000, ocrId = "ocr", transTo = "en", isMine = 1
    )

    /**
     * markTimestamp 0 leaves the reply unmarked until a test marks it.
     */
    private fun reply() = Message(
        localId = "reply", svrId = "r1", status = 1, type = 19,
        content = MessageContent.AICard.SubjectCard(
            "2", "one plus one", 1, listOf(MessageContent.AICard.CalculatorCard.Step("add", "1+1=2"))
        ),
        sender = "91", receiver = "uid", timestamp = now - 1000, markTimestamp = 0,
        chase = ChaseContent(5, listOf(ChaseContent.ChaseDetail(1, "t", "c")))
    )

    @Test
    fun historyComesBackInOrderWithEveryField() = runBlocking {
        // Uses both the single and the list insert paths.
        repository.addMessage(ask())
        repository.addMessages(listOf(reply()))

        // oldest first, both directions of the conversation, every field and content type kept
        assertEquals(
            listOf(ask(), reply()),
            repository.fetchRecentMessagesBetweenUsers(uid = "uid", sessionId = "91", asc = false, timestamp = now, limit = 20)
        )
        // a page that starts with a peer message is completed back to the user's own question
        assertEquals(
            listOf(ask(), reply()),
            repository.fetchRecentMessagesBetweenUsers(uid = "uid", sessionId = "91", asc = false, timestamp = now, limit = 1)
        )
        // newer messages are completed back the same way
        assertEquals(
            listOf(ask(), reply()),
            repository.fetchRecentMessagesBetweenUsers(uid = "uid", sessionId = "91", asc = true, timestamp = now - 1500, limit = 20)
        )
        // Both messages are older than now; none is newer.
        assertEquals(2, repository.countMessagesBetweenUsers(uid = "uid", sessionId = "91", timestamp = now, asc = false))
        assertEquals(0, repository.countMessagesBetweenUsers(uid = "uid", sessionId = "91", timestamp = now, asc = true))
        // The reply's timestamp is exactly now minus 1000, so the last message before that time is
        // the question.
        assertEquals(ask(), repository.queryLastMessage(now - 1000, "uid", "91"))
    }

    @Test
    fun updatesReachTheStoredMessage() = runBlocking {
        repository.addMessages(listOf(ask(), reply()))

        // send result: ban, status and svrId of the asked message
        repository.updateMessageSimply(ask(), 0, 1, "s1")
        // The arguments are ban 0, status 1 and svrId s1, in that order.
        assertEquals(ask().copy(status = 1, svrId = "s1", ban = 0), db.messageDao().queryMessageByLocalId("ask"))

        repository.updateMessageStatus(ask(), 2, -1000)
        // The expected row still holds status 2 and svrId s1, so this content update leaves
        // earlier updates in place.
        repository.updateMessageContent(ask(), MessageContent.TextMessageContent("2+2?"), null)
        assertEquals(
            ask().copy(status = 2, svrId = "s1", ban = 0, error = -1000, content = MessageContent.TextMessageContent("2+2?")),
            db.messageDao().queryMessageByLocalId("ask")
        )

        repository.updateMessagePraise(reply(), 1)
        repository.updateMessageMark(reply(), 5000)
        // Praise and mark timestamp change while every other field of the reply stays as stored.
        assertEquals(reply().copy(praise = 1, markTimestamp = 5000), db.messageDao().queryMessageByLocalId("reply"))

        repository.removeMessage(ask())
        assertNull(db.messageDao().queryMessageByLocalId("ask"))
    }

    @Test
    fun clearingTheChatKeepsOnlyMarkedMessagesOutOfTheHistory() = runBlocking {
        repository.addMessages(listOf(ask(), reply()))
        // Marked with timestamp 5000 before the chat is cleared, so it is the one message kept.
        repository.updateMessageMark(reply(), 5000)

        repository.expireMessagesBySessionId("91")

        // The unmarked question is deleted outright.
        assertNull(db.messageDao().queryMessageByLocalId("ask"))
        // The marked reply is kept with status set to minus one.
        assertEquals(reply().copy(markTimestamp = 5000, status = -1), db.messageDao().queryMessageByLocalId("reply"))
        // Even though the reply is still stored, the history fetch returns nothing.
        assertEquals(
            emptyList<Message>(),
            repository.fetchRecentMessagesBetweenUsers(uid = "uid", sessionId = "91", asc = false, timestamp = now, limit = 20)
        )
    }
}
