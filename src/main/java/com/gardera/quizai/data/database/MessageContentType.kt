/*
 * Groups integer codes that name message content kinds, such as text, image, answer cards, chat
 * example cards, writing cards and summary cards. The codes are plain Int constants, not an enum,
 * so nothing ties a code to a MessageContent class. MessageContentConverter picks the class from
 * JSON keys, not from these values.
 */
package com.gardera.quizai.data.database

object MessageContentType {
    /**
     * -1 is reserved as the unknown sentinel, and no other constant reuses it. The numbers are not
     * sequential (3, 9 and 10 are unused), so check the existing values before adding a new one.
     */
    const val UNKNOWN = -1
    // 文字
    const val TEXT = 1
    // 图片
    const val IMAGE = 2
    // markdown
    const val MARKDOWN = 5
    // 搜索内容
    const val SEARCH_CONTENT = 4
    // lang/native跳转链接卡片
    const val LANG_NATIVE_LINK = 8
    // native跳转链接卡片
    const val NATIVE_LINK = 6
    // 功能卡片
    const val APPLICATION_CARD = 7
    // 整页卡片
    const val WHOLE_PAGE_CARD = 11
    // 题库卡片
    const val QUESTION_BANK_CARD = 12
    // 解答卡片
    const val GPT_CARD = 13
    // OCR失败卡片
    const val OCR_FAILED_CARD = 14
    // 拍照答案-模糊卡片
    const val BLUR_CHECK_CARD = 15
    // 拍照答案-理科卡片
    const val SCIENCE_CARD = 16
    // 拍照答案-文科卡片
    const val LIBERAL_ARTS_CARD = 17
    // 拍照答案-理科计算题步骤卡片
    const val CALCULATOR_CARD = 18
    // 拍照答案-理科试卷步骤卡片
    const val SCIENCE_STRUCTURAL_CARD = 19
    // 题库卡片（新）
    const val QUESTION_BANK_CARD_NEW = 20
    // 答案步骤卡片
    const val ANSWER_STEP_CARD = 21
    // 对话启动页示例卡片 单题
    const val CHAT_PAGE_EXAMPLE_CARD = -1000
    // 对话启动页示例卡片 多题
    const val CHAT_PAGE_EXAMPLE_LIST_CARD = -1001
    // 对话启动页示例卡片 多科目
    const val CHAT_PAGE_EXAMPLE_MULTI_SUBJECT_CARD = -1002

    // 通用卡片
    const val COMMON_CARD = -2000
    // 拍照总结卡片
    const val PHOTO_SUMMARY_CARD = -5000
    // 拍照总结结果卡片
    const val PHOTO_SUMMARY_DETAIL_CARD = -3000
    // 作文卡片
    const val ESSAY_CARD = -8000

    const val WRITING_OUTLINE_TO_ESSAY_ASK_CARD = -8100
    const val WRITING_OUTLINE_TO_ESSAY_PREVIEW_CARD = -8004
    const val WRITING_ESSAY_PREVIEW_CARD = -8002
    const val WRITING_OUTLINE_PREVIEW_CARD = -8003

    /**
     * These reply codes sit at -100002 to -100004, apart from the -8xxx writing codes above; every
     * value in this object is distinct.
     */
    const val WRITING_ESSAY_REPLY_CARD = -100002
    const val WRITING_OUTLINE_REPLY_CARD = -100003
    const val WRITING_OUTLINE_TO_ESSAY_REPLY_CARD = -100004

    // youtube总结
    const val SUMMARY_YOUTUBE = -11000
    // website总结
    const val SUMMARY_WEBSITE = -12000
    // pdf 总结
    const val PDF_SUMMARY_CARD = -13000
    // 图书总结
    const val BOOK_SUMMARY_CARD = -10000
    // 功能引导卡片
    const val FUNCTION_NAVI_CARD = -14000
    // 整页引导解答卡片
    const val FULL_PAGE_GUIDE_CARD = -15000
    // 选择年级卡片
    const val SELECT_GRADE_CARD = -16000
    // 截题引导解答卡片
    const val FLOAT_CAPTURE_GUIDANCE_CARD = -17000
    // 权限不足权益可用卡片
    const val REWARD_VIDEO_STUCK_CARD = -18000

}
