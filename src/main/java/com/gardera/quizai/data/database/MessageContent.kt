package com.gardera.quizai.data.database

import app.core.ServiceLocator
import java.io.Serializable

/**
 * The subclasses' equals and hashCode leave out these three flags. Two messages that differ only
 * in a flag compare equal and hash alike.
 */
sealed class MessageContent(
    /**
     * 是否显示重新回答
     */
    var showReAnswer: Boolean = false,
    /**
     * 是否显示过重新回答
     */
    var hadShowReAnswer: Boolean = false,
    /**
     * 是否显示社区
     */
    var showCommunity: Boolean = false
) : Serializable {

    data class ChatPageExampleMessageContent(
        val name: String,
        val exampleList: List<ExampleItem>
    ) : MessageContent() {
        data class ExampleItem(
            val name: String, val ask: String, val reply: String
        )

        override fun toString(): String {
            /**
             * The list is rendered as JSON through the shared ServiceLocator.gson, so every
             * toString call goes through that instance.
             */
            return "ChatPageExampleMessageContent(name='$name', list=${ServiceLocator.gson.toJson(exampleList)})"
        }

        /**
         * Only name and exampleList decide equality; the base-class flags are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatPageExampleMessageContent) return false

            if (name != other.name) return false
            if (exampleList != other.exampleList) return false

            return true
        }

        /**
         * Fields are combined as 31 * previous + next field hash, in the same order equals
         * compares them. Keep both in step when a field is added.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + exampleList.hashCode()
            return result
        }
    }

    data class CommonCardMessageContent(
        val desc: String,
        val commonList: List<LinkItem>
    ) : MessageContent() {
        override fun toString(): String {
            return "CommonCardMessageContent(desc='$desc', commonList=$commonList)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommonCardMessageContent) return false

            if (desc != other.desc) return false
            if (commonList != other.commonList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = desc.hashCode()
            result = 31 * result + commonList.hashCode()
            return result
        }
    }

    data class LinkItem(
        val type: Int, val desc: String, val data: String
    )

    /**
     * cardList is mutable and part of equals and hashCode. Adding or removing a card changes the
     * hash of an instance already stored in a hashed collection.
     */
    data class ApplicationCardMessageContent(
        val title: String,
        val cardList: MutableList<Card>,
        val content: String
    ) : MessageContent() {
        data class Card(
            val action: Int,
            val sceneId: Int,
            val actionName: String,
            val sceneName: String
        )

        override fun toString(): String {
            return "ApplicationCardMessageContent(title='$title', cardList=${ServiceLocator.gson.toJson(cardList)}, content='$content')"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplicationCardMessageContent) return false

            if (title != other.title) return false
            if (cardList != other.cardList) return false
            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + cardList.hashCode()
            result = 31 * result + content.hashCode()
            return result
        }
    }

    /**
     * bookId and bookName are var, yet both feed hashCode. Changing either while the card sits in
     * a hashed set or map makes it unfindable there.
     */
    data class BookSummaryCard(
        var bookId: String,
        var bookName: String,
        val author: String,
        val date: String,
        val cover: String,
        val guideList: List<String>
    ) : MessageContent() {
        override fun toString(): String {
            return "BookSummaryCard(bookId=$bookId, bookName=$bookName, author=$author, date=$date, cover=$cover, guideList=$guideList)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookSummaryCard) return false

            if (bookId != other.bookId) return false
            if (bookName != other.bookName) return false
            if (author != other.author) return false
            if (date != other.date) return false
            if (cover != other.cover) return false
            if (guideList != other.guideList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bookId.hashCode()
            result = 31 * result + bookName.hashCode()
            result = 31 * result + author.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + cover.hashCode()
            result = 31 * result + guideList.hashCode()
            return result
        }
    }
}
