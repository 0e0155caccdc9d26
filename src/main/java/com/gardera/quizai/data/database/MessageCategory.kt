/*
 * Holds the Int codes that tag each chat message by kind, mostly as ask and reply pairs. For a
 * positive pair, the reply is the ask minus 100; for example, PHOTO_MATH_ASK 213 gives
 * PHOTO_MATH_REPLY 113. No two codes in the object share a value.
 */
package com.gardera.quizai.data.database

object MessageCategory {

    //提问为2xx，对应回复为1xx，负值同理
    const val NORMAL_ASK = 200
    /**
     * GPT_REPLY pairs with NORMAL_ASK, since 200 - 100 = 100.
     */
    const val GPT_REPLY = 100
    /**
     * 101 is a reply-only code, because no 201 ask is defined in this object.
     */
    const val SYSTEM_REPLY = 101
    const val MATH_PIC_SEARCH = 202
    const val MATH_PIC_REPLY = 102
    const val COMMON_PIC_SEARCH = 203
    const val COMMON_PIC_REPLY = 103
    const val QUICK_ASK = 204
    const val QUICK_REPLY = 104
    const val TRANS_PIC_SEARCH = 205
    const val TRANS_PIC_REPLY = 105
    const val TRANS_TEXT_ASK = 206
    const val TRANS_TEXT_REPLY = 106
    const val WHOLE_PAGE_PHOTO_ASK = 209
    const val WHOLE_PAGE_PHOTO_REPLY = 109
    const val SUMMARY_TEXT_ASK = 208
    const val SUMMARY_TEXT_REPLY = 108
    const val SUMMARY_IMG_ASK = 216
    const val SUMMARY_IMG_REPLY = 116
    const val SINGLE_CARD_ASK = 210
    const val SINGLE_CARD_REPLY = 110
    const val WHOLE_PAGE_CARD_ASK = 212
    const val WHOLE_PAGE_CARD_REPLY = 112
    const val GPT_CARD_EDIT_ASK = 215
    const val GPT_CARD_EDIT_ASK_REPLY = 115
    const val PHOTO_MATH_ASK: Int = 213
    const val PHOTO_MATH_REPLY: Int = 113
    const val STEP_QUOTE_ASK: Int = 218
    const val STEP_QUOTE_REPLY: Int = 118
    const val EDIT_ASK = 211
    const val EDIT_REPLY = 111


    /**
     * For a negative pair, the reply is the ask plus 100, so -200 + 100 = -100.
     */
    const val EXAMPLE_ASK = -200
    const val EXAMPLE_REPLY = -100
    const val PHOTO_EXAMPLE_ASK = -201
    const val PHOTO_EXAMPLE_REPLY = -101
    const val PHOTO_SUMMARY_CARD_ASK = -202
    const val PHOTO_SUMMARY_CARD_REPLY = -102
    /**
     * This reply has no matching ask here, because -204 is not defined.
     */
    const val PHOTO_SUMMARY_DETAIL_CARD_REPLY = -104
    const val ESSAY_CARD_ASK = -203
    const val ESSAY_CARD_REPLY = -103
    const val ESSAY_PREVIEW_CARD_ASK = -212
    const val ESSAY_PREVIEW_CARD_REPLY = -112
    const val OUTLINE_PREVIEW_CARD_ASK = -213
    const val OUTLINE_PREVIEW_CARD_REPLY = -113
    const val OUTLINE_TO_ESSAY_PREVIEW_CARD_ASK = -214
    const val OUTLINE_TO_ESSAY_PREVIEW_CARD_REPLY = -114

    /**
     * No -205 ask is defined for this reply.
     */
    const val WRITE_EXAMPLE_REPLY = -105

    const val YOUTUBE_ASK = -207
    const val YOUTUBE_REPLY = -107
    const val WEBSITE_ASK: Int = -208
    const val WEBSITE_REPLY: Int = -108


    const val PDF_SUMMARY_ASK: Int = -209
    const val PDF_SUMMARY_REPLY: Int = -109
    /**
     * No -210 ask is defined for this reply.
     */
    const val RECALL_REPLY = -110
    const val BOOK_ASK = -206
    const val BOOK_REPLY = -106
    /**
     * -111 lies in the reply range but has no ask counterpart in this object.
     */
    const val FUNCTION_NAVI = -111
    const val FULL_PAGE_GUIDE_ASK = -215
    const val FULL_PAGE_GUIDE_REPLY = -115
    const val FLOAT_CAPTURE_GUIDANCE_ASK = -216
    const val FLOAT_CAPTURE_GUIDANCE_REPLY = -116


    const val GRADE_SELECTED_ASK=-217
    const val GRADE_SELECTED_REPLY=-117
    /**
     * -217 pairs with -117 by the offset rule, while -118 has no -218 ask.
     */
    const val GRADE_SELECT_FINISHED_REPLY=-118


    const val REWARD_VIDEO_STUCK_ASK=-219
    const val REWARD_VIDEO_STUCK_REPLY=-119


}
