package com.gardera.quizai.data.database

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stored content JSON carries no type: the converter picks the class by the first marker key it finds. */
@RunWith(RobolectricTestRunner::class)
class MessageContentConverterTest {
    private val converter = MessageContentConverter()

    @Test
    fun theFirstMarkerKeyPicksTheContentType() {
        fun read(json: String) = converter.fromJsonToMessageContent(json)
        assertEquals("a", (read("""{"text":"a"}""") as MessageContent.TextMessageContent).text)
        // isVip is checked before text, gradeList before text, exampleList before text.
        assertTrue(read("""{"isVip":1,"text":"a"}""") is MessageContent.RewardVideoStuckCard)
        assertTrue(read("""{"content":"c","gradeList":[],"gradeId":0,"text":"a"}""") is MessageContent.SelectGradeCard)
        assertTrue(read("""{"name":"n","exampleList":[{"name":"e","ask":"q","reply":"r"}],"text":"a"}""") is MessageContent.ChatPageExampleMessageContent)
        assertTrue(read("""{"essayType":"essay","svrId":"s","detail":{"text":"a"}}""") is MessageContent.EssayCard)
        assertEquals(MessageContent.UnSupportContent, read("""{"unknown":1}"""))

        // What the chat stores reads back as itself.
        val card = MessageContent.ChatPageExampleMessageContent("n", listOf(MessageContent.ChatPageExampleMessageContent.ExampleItem("e", "q", "r")))
        assertEquals(card, read(converter.fromMessageContentToJson(card)))
    }
}
