package app.params

import com.baidu.homework.common.net.Net

/**
 * The common parameters sent with every request (device and app values; Net adds the session as
 * its cookie): the network layer's common params (Net), which NetworkManagerInitializer sets at
 * start and this refreshes whenever the session changes.
 */
object CommonParams {

    @JvmStatic
    fun update(newParams: Map<String, String>) {
        newParams.forEach { (key, value) -> Net.setCommonParams(key, value) }
    }
}
