package com.gardera.quizai.core.hybrid

import com.dradenor.annotation.NativePlugin
import com.dradenor.annotation.PluginAction
import com.syronix.hybrid.plugin.HybridPlugin
import com.syronix.hybrid.plugin.call.PluginCall
import org.json.JSONObject

/**
 * The plugin that pages use to check the plugin channel: commonDataTest answers with the data
 * it was sent.
 */
@NativePlugin(name = "test")
class TestPlugin : HybridPlugin() {
    @PluginAction(name = "commonDataTest")
    fun commonDataTest(call: PluginCall) {
        call.callback.call(JSONObject().put("errNo", 0).put("errMsg", "").put("data", call.data))
    }
}
