/*
 * Zero-argument factories that build a new helper wrapper on each invoke. Kind 0 yields
 * AIHelperWrapper, and every other kind yields SearchAIHandlerThreadWrapper.
 */
package app.camera

import com.gardera.quizai.utils.splitinstallmanager.ai.AIHelperWrapper
import com.gardera.quizai.utils.splitinstallmanager.ai.SearchAIHandlerThreadWrapper

class AiHelperFactory(val kind: Int) : Function0<Any> {

    /**
     * Nothing is cached, so every call returns a separate instance.
     */
    override fun invoke(): Any = when (kind) {
        0 -> AIHelperWrapper()
        else -> SearchAIHandlerThreadWrapper()
    }

    companion object {
        @JvmField
        val aiHelperFactory = AiHelperFactory(0)

        @JvmField
        val searchHandlerFactory = AiHelperFactory(1)
    }
}
