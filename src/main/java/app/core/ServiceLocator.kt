/*
 * Holds the app's shared singletons, each built lazily on first read: a Gson, a main-thread
 * coroutine scope, a Room-backed store, and one OkHttp client behind both Retrofit and the
 * server-sent-events factory. Retrofit takes its base URL once, on first use, while the client's
 * interceptor re-reads the business domain on every request and rewrites matching URLs, so a later
 * domain change reaches all services without rebuilding Retrofit. appContext must be assigned
 * before settingsStore is first read.
 */
package app.core

import android.content.Context
import app.camera.AIThreadInitializer
import app.config.AppPreferences
import app.config3.SecureConfig
import com.baidu.homework.common.net.Net
import app.repository.DbRepository
import app.repository.NetworkRepository
import androidx.room.Room
import com.gardera.quizai.data.database.QuestionAIDatabase
import com.gardera.quizai.data.network.AntiSpamService
import com.gardera.quizai.data.network.BusinessServices
import com.gardera.quizai.data.network.PassportServices
import com.gardera.quizai.data.network.RawServices
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceLocator {
    /**
     * Renaming the getter to appContext keeps it from clashing on the JVM with the explicit
     * getAppContext below; the same holds for gson and getGson.
     */
    @get:JvmName("appContext")
    lateinit var appContext: Context

    @JvmStatic
    fun getAppContext(): Context = appContext

    @get:JvmName("gson")
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = gson

    val appScope: CoroutineScope by lazy { MainScope() }

    val aiThreadInitializer: AIThreadInitializer by lazy { AIThreadInitializer() }

    val settingsStore: DbRepository by lazy {
        // The database opens only on first access, and lazy's default synchronized mode gives
        // every caller this one instance.
        DbRepository(Room.databaseBuilder(appContext, QuestionAIDatabase::class.java, "question_ai.db").build().messageDao())
    }

    /**
     * Every service goes to the business domain of the preferences as it stands at each call, so the debug
     * menu's server env moves them to another server. A signed-in user's session goes with every call as the
     * cookie the backend tells its callers apart by, and the common params (Net's: device, app) as the query.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val uss = SecureConfig.readPassportUss()
            val request = chain.request().let { sent ->
                val built = retrofit.baseUrl()
                val now = AppPreferences.currentBusinessDomain.toHttpUrlOrNull()
                if (now == null || sent.url.host != built.host || sent.url.port != built.port) sent
                else sent.newBuilder().url(Net.appendUniqueCommonParamsForUrl(sent.url.newBuilder().scheme(now.scheme).host(now.host).port(now.port).build().toString(), null)).build()
            }
            // A blank session adds no Cookie header.
            chain.proceed(if (uss.isBlank()) request else request.newBuilder().addHeader("Cookie", "zybuss=$uss").build())
        }.build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppPreferences.currentBusinessDomain)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    val networkRepository: NetworkRepository by lazy {
        NetworkRepository(
            retrofit.create(BusinessServices::class.java),
            retrofit.create(PassportServices::class.java),
            retrofit.create(RawServices::class.java),
            retrofit.create(AntiSpamService::class.java)
        )
    }

    /**
     * Uses the same client, so streamed calls get the same rewrite and cookie.
     */
    val eventSourceFactory: EventSource.Factory by lazy { EventSources.createFactory(okHttpClient) }

    @get:JvmName("remoteConfig")
    val remoteConfig: NetworkRepository
        get() = networkRepository

    @JvmStatic
    fun getRemoteConfig(): NetworkRepository = networkRepository
}
