/*
 * Room database whose only DAO accessor returns the message DAO.
 */
package com.gardera.quizai.data.database

import androidx.room.RoomDatabase

abstract class QuestionAIDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao
}
