/*
 * Describes, as a closed set of Serializable cases, where the home screen sends the user next and
 * with what payload. Each case carries a tab index with its own default, and the chat case nests a
 * second sealed hierarchy for the content it opens with, so receivers can branch exhaustively with
 * a when on the subtype.
 */
package com.gardera.quizai.data.common

import app.core.ServiceLocator
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import java.io.Serializable

/**
 * 主页向其他页面跳转的参数
 */
sealed class HomeDirectionArgs : Serializable {
    /**
     * Each subclass gives this a default, but callers may pass any other index, so the number is
     * not fixed per case.
     */
    abstract val tab: Int

    data class GoToReading(
        override val tab: Int = 2,
        val url: String = "",
    ) : HomeDirectionArgs() {
        /**
         * Leaves url out of the text, so logs show only the tab.
         */
        override fun toString(): String {
            return "GoToReading(tab=$tab, )"
        }
    }

    data class GoToWriting(
        override val tab: Int = 3,
    ) : HomeDirectionArgs() {
        override fun toString(): String {
            return "GoToWriting(tab=$tab, )"
        }
    }

    data class GoToCamera(
        override val tab: Int = 0,
        val cameraType: Int = 202,
        val from: String? = ""
    ) : HomeDirectionArgs() {
        override fun toString(): String {
            return "GoToCamera(tab=$tab, cameraType=$cameraType，from=$from)"
        }
    }

    data class GoToFind(
        override val tab: Int = 2,
    ): HomeDirectionArgs() {
        override fun toString(): String {
            return "GoToFind(tab=$tab, )"
        }
    }

    data class GoToMine(
        override val tab: Int = 3,
    ): HomeDirectionArgs() {
        override fun toString(): String {
            return "GoToMine(tab=$tab, )"
        }
    }

    /**
     * imagePath has no default, so unlike the other cases this one cannot be built without a path.
     */
    data class ScanBitmap(
        override val tab: Int = 0,
        val imagePath: String,
    ): HomeDirectionArgs() {
        override fun toString(): String {
            return "ScanBitmap(tab=$tab, imagePath=$imagePath)"
        }
    }

    data class GoToChat(
        override val tab: Int = 1,
        val content: Content? = null,
        val from: Int = FROM_UNKNOWN,
    ) : HomeDirectionArgs() {

        /**
         * Codes for the from property; a chat opened without setting it stays FROM_UNKNOWN.
         */
        companion object {
            const val FROM_UNKNOWN = 0
            const val FROM_CLIPBOARD = 1
            const val FROM_CAMERA = 2
            const val FROM_ALBUM = 3
            const val FROM_EDIT_INPUT = 4
        }

        /**
         * Content is written as JSON through the shared Gson instance rather than its own
         * toString, and from is left out.
         */
        override fun toString(): String {
            return "GoToChat(tab=$tab, content=${ServiceLocator.gson.toJson(content)})"
        }

        sealed class Content : Serializable {

            data class InputText(
                val text: String = ""
            ) : Content() {
                override fun toString(): String {
                    return "InputText(text=$text)"
                }
            }

            /**
             * Fields are var, so they can change after creation; Java serialization of this case
             * with a non-null cameraPicFilePath needs that type to be serializable too.
             */
            data class SingleQuestion(
                var imgPath: String = "",
                var cameraPicFilePath: CameraPicFilePath? = null,
                var askCategory: Int = 210,
            ) : Content() {
                override fun toString(): String {
                    return "SingleQuestion(imgPath=$imgPath, cameraPicFilePath=$cameraPicFilePath, askCategory=$askCategory)"
                }
            }

            data class OcrResult(
                var text: String = "",
                var ocrId: String = "",
                var imgUrl: String = "",
                var htmlContent: String = "",
                var category: Int = 202,
            ): Content() {
                override fun toString(): String {
                    return "OcrResult(text=$text, ocrId=$ocrId, imgUrl=$imgUrl, htmlContent=$htmlContent, category=$category)"
                }
            }
        }
    }
}
