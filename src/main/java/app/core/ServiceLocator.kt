package app.core

import android.content.Context
import app.camera.AIThreadInitializer
import app.repository.DbRepository
import app.repository.NetworkRepository
import androidx.room.Room
import com.gardera.quizai.data.database.QuestionAIDatabase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * appContext is lateinit, so reading it before assignment throws; every other member is built
 * lazily on first access.
 */
object ServiceLocator {
    lateinit var appContext: Context

    val gson: Gson by lazy { Gson() }

    val appScope: CoroutineScope by lazy { MainScope() }

    val aiThreadInitializer: AIThreadInitializer by lazy { AIThreadInitializer() }

    val settingsStore: DbRepository by lazy {
        DbRepository(Room.databaseBuilder(appContext, QuestionAIDatabase::class.java, "question_ai.db").build().messageDao())
    }

    val networkRepository: NetworkRepository by lazy { NetworkRepository() }
}
