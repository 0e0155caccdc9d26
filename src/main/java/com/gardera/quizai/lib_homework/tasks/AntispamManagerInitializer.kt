/*
 * Startup initializer that androidx.startup runs after NetworkManagerInitializer, and whose create
 * hands its work to the IO thread pool.
 */
package com.gardera.quizai.lib_homework.tasks

import android.content.Context
import executor.ThreadPools
import androidx.startup.Initializer

class AntispamManagerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ThreadPools.IO.execute {
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return listOf(NetworkManagerInitializer::class.java)
    }
}
