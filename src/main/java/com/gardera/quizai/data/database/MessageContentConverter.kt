/*
 * Converts MessageContent objects to and from JSON strings using the shared Gson instance from
 * ServiceLocator. The JSON carries no type tag. Instead, each companion pair maps a JSON key that
 * marks one MessageContent subclass to that subclass's Gson Type. fromJsonToMessageContent probes
 * those keys in a fixed order, and the first key present decides which class Gson builds. Writing
 * is a plain Gson toJson of the object, so a round trip only works while the serialized object
 * still carries its own marker key and no key that is probed earlier. JSON whose keys match none
 * of the pairs comes back as MessageContent.UnSupportContent.
 */
package com.gardera.quizai.data.database

import app.core.ServiceLocator
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

/**
 * 将 MessageContent 序列化为json；或由json反序列化为message_content
 */
class MessageContentConverter {

    /**
     * Each Pair holds a marker key and the generic Type captured by an anonymous TypeToken
     * subclass, and that Type tells Gson which concrete subclass to instantiate. Keys matter only
     * through has() checks. A key shared by two classes, or present in a class that is checked
     * earlier, makes the later class unreachable.
     */
    companion object {
        // =========================================
        // 消息类型 content 的字段名和类型（根据 json 中的 key 区分）
        // =========================================
        val selectGradeContentType = Pair("gradeList", object : TypeToken<MessageContent.SelectGradeCard>() {}.type)
        val multiSubjectContentType = Pair("message", object : TypeToken<MessageContent.RecallCardNew>() {}.type)
        val subjectCardContentType = Pair("subjectCard", object : TypeToken<MessageContent.AICard.SubjectCard>() {}.type)
        val floatCaptureCardContentType = Pair("floatCapture", object : TypeToken<MessageContent.FloatCaptureCard>() {}.type)
        val photoSearchMessageContentType = Pair("answer", object : TypeToken<MessageContent.PhotoSearchMessageContent>() {}.type)
        val wholePageCardMessageContentType = Pair("pageOcrId", object : TypeToken<MessageContent.WholePageContent>() {}.type)
        val OcrFailedCardMessageContentType = Pair("category", object : TypeToken<MessageContent.OcrFailedCard>() {}.type)
        val gptCardMessageContentType = Pair("ocrContent", object : TypeToken<MessageContent.AICard.GptCardMessageContent>() {}.type)
        /**
         * "text" is a generic key, and its branch is probed last in fromJsonToMessageContent, so
         * it acts as the fallback for any JSON that carries text but no other marker key.
         */
        val textMessageContentType = Pair("text", object : TypeToken<MessageContent.TextMessageContent>() {}.type)
        val applicationCardMessageContentType =
            Pair("cardList", object : TypeToken<MessageContent.ApplicationCardMessageContent>() {}.type)
        val translateCardMessageContentType =
            Pair("languages", object : TypeToken<MessageContent.TranslateCardMessageContent>() {}.type)
        val chatPageExampleMessageContentType =
            Pair("exampleList", object : TypeToken<MessageContent.ChatPageExampleMessageContent>() {}.type)
        val linkMessageContentType = Pair("linkList", object : TypeToken<MessageContent.LinkMessageContent>() {}.type)
        val commonCardMessageContentType = Pair("commonList", object : TypeToken<MessageContent.CommonCardMessageContent>() {}.type)
        val imageMessageContentType = Pair("localUrl", object : TypeToken<MessageContent.ImageMessageContent>() {}.type)
        val questionBankCardMessageContentType = Pair("similars", object : TypeToken<MessageContent.QuestionBankCard>() {}.type)
        val summaryDetailCardContentType = Pair("summaryStatus", object : TypeToken<MessageContent.SummaryDetailCard>() {}.type)
        val essayCardContentType = Pair("essayType", object : TypeToken<MessageContent.EssayCard>() {}.type)
        val webSummaryDetailCardContentType = Pair("websiteTitle", object : TypeToken<MessageContent.WebSummaryCard>() {}.type)
        val pdfSummaryCardContentType = Pair("pdfPath", object : TypeToken<MessageContent.PdfSummaryCard>() {}.type)
        val bookSummaryCardContentType = Pair("bookId", object : TypeToken<MessageContent.BookSummaryCard>() {}.type)
        val americaEssayContentType = Pair("americaEssayType", object : TypeToken<MessageContent.EssayChatCard>() {}.type)
        val functionNaviMessageContentType = Pair("functionNaviDBFlag", object : TypeToken<MessageContent.FunctionNaviCard>() {}.type)
        val calculatorCardMessageContentType =
            Pair("calcAnswerList", object : TypeToken<MessageContent.AICard.CalculatorCard>() {}.type)
        val stepQuoteCardMessageContentType =
            Pair("stepIndex", object : TypeToken<MessageContent.AICard.StepQuoteCard>() {}.type)
        val rewardVideoStuckCardContentType =
            Pair("isVip", object : TypeToken<MessageContent.RewardVideoStuckCard>() {}.type)
    }


    /**
     * 由 json 解析为对应的实体类
     */
    @Throws(JSONException::class)
    fun fromJsonToMessageContent(json: String?): MessageContent {
        // This object is parsed only to test for keys; Gson re-reads the original string below.
        // Input that is not a JSON object, for example the string "null", makes this throw
        // JSONException, which callers must handle as the @Throws annotation declares.
        val jsonObject = JSONObject(json)
        // 根据type寻找实体类
        return json.let {
            // The branches run top to bottom and stop at the first key present, so their order is
            // the priority rule. For example, {"stepIndex":2,"text":"x"} becomes StepQuoteCard,
            // not TextMessageContent. Likewise, "summaryStatus" only wins when none of essayType,
            // websiteTitle, pdfPath, bookId or americaEssayType is present. has() checks presence
            // only, so a key whose value is JSON null still selects its class. A new type must go
            // above any branch whose key its JSON also contains. When no key matches, beanType is
            // null and the elvis below returns UnSupportContent; a null result from Gson takes the
            // same path.
            val beanType: Type? = when {
                // JSON中存在rewardVideoStuckCard的标识字段，则解析为权限不足
                jsonObject.has(rewardVideoStuckCardContentType.first) -> rewardVideoStuckCardContentType.second
                // JSON中存在selectGradeCard的标识字段，则解析为选择年级卡片
                jsonObject.has(selectGradeContentType.first) -> selectGradeContentType.second
                // JSON中存在MultiSubject的标识字段，则解析为RecallCardNew
                jsonObject.has(multiSubjectContentType.first) -> multiSubjectContentType.second
                // JSON中存在calcAnswerList字段，则解析为计算题卡片
                jsonObject.has(calculatorCardMessageContentType.first) -> calculatorCardMessageContentType.second
                // JSON中存在stepIndex字段，则解析为单个步骤卡片
                jsonObject.has(stepQuoteCardMessageContentType.first) -> stepQuoteCardMessageContentType.second
                // JSON中存在SubjectCard的标识字段，则解析为科目卡片
                jsonObject.has(subjectCardContentType.first) -> subjectCardContentType.second
                // JSON中存在截题结果的标识字段，则解析为截题卡片
                jsonObject.has(floatCaptureCardContentType.first) -> floatCaptureCardContentType.second
                // JSON中存在整页解答卡片的标识字段，则解析为整页解答卡片
                jsonObject.has(wholePageCardMessageContentType.first) -> wholePageCardMessageContentType.second
                // JSON中存在OcrFailedCard的标识字段，则解析为ocr识别失败卡片
                jsonObject.has(OcrFailedCardMessageContentType.first) -> OcrFailedCardMessageContentType.second
                // JSON中存在解答卡片的标识字段，则解析为解答卡片
                jsonObject.has(gptCardMessageContentType.first) -> gptCardMessageContentType.second
                // JSON中存在ApplicationCard的标识字段，则解析为各类应用卡片
                jsonObject.has(applicationCardMessageContentType.first) -> applicationCardMessageContentType.second
                // JSON中存在TranslateCard的标识字段，则解析为TranslateCard
                jsonObject.has(translateCardMessageContentType.first) -> translateCardMessageContentType.second
                // JSON中存在ChatPageExampleCard的标识字段，则解析为ChatPageExampleCard
                jsonObject.has(chatPageExampleMessageContentType.first) -> chatPageExampleMessageContentType.second
                // JSON中存在LinkCard的标识字段，则解析为LinkCard
                jsonObject.has(linkMessageContentType.first) -> linkMessageContentType.second
                // JSON中存在CommonCard的标识字段，则解析为CommonCard
                jsonObject.has(commonCardMessageContentType.first) -> commonCardMessageContentType.second
                // JSON中存在ImageCard的标识字段，则解析为ImageCard
                jsonObject.has(imageMessageContentType.first) -> imageMessageContentType.second
                // JSON中存在similars字段，则解析为 QuestionBankCard
                jsonObject.has(questionBankCardMessageContentType.first) -> questionBankCardMessageContentType.second
                // JSON中存在作文字段，则解析为 EssayCard
                jsonObject.has(essayCardContentType.first) -> essayCardContentType.second
                // 如果包含站点标题，则解析为站点总结
                jsonObject.has(webSummaryDetailCardContentType.first) -> webSummaryDetailCardContentType.second
                // 如果包含pdf本地路径，则解析为pdf总结
                jsonObject.has(pdfSummaryCardContentType.first) -> pdfSummaryCardContentType.second
                // 如果包含bookId，则解析为图书总结
                jsonObject.has(bookSummaryCardContentType.first) -> bookSummaryCardContentType.second
                // JSON中存在 americaEssayType 字段，则解析为 EssayChatCard
                jsonObject.has(americaEssayContentType.first) -> americaEssayContentType.second
                // 解析为总结管理卡片
                jsonObject.has(summaryDetailCardContentType.first) -> summaryDetailCardContentType.second
                // JSON中存在功能引导卡片的标识字段，则解析为功能引导卡片
                jsonObject.has(functionNaviMessageContentType.first) -> functionNaviMessageContentType.second
                // JSON中存在PhotoSearchMessageContent的标识字段，则解析为拍照搜索的内容
                jsonObject.has(photoSearchMessageContentType.first) -> photoSearchMessageContentType.second
                // JSON中存在text字段，则解析为 TextMessageContent
                jsonObject.has(textMessageContentType.first) -> textMessageContentType.second
                else -> null
            }
            // 将json还原为实体类
            beanType?.let { type ->
                ServiceLocator.gson.fromJson(json, type) as MessageContent?
            }
        }
            ?: // 如果无法解析，则作为 UnSupportContent
            MessageContent.UnSupportContent
    }

    /**
     * 将实体类序列化为json
     */
    fun fromMessageContentToJson(content: MessageContent?): String {
        // Gson turns a null content into the string "null", which fromJsonToMessageContent rejects
        // with JSONException rather than mapping to UnSupportContent. If this Gson instance omits
        // null fields, as Gson does by default, a content whose marker field is null is written
        // without that key. It then reads back as a different class or as UnSupportContent.
        return ServiceLocator.gson.toJson(content)
    }
}
