package inittasks

import com.baidu.homework.common.net.Net
import com.gardera.quizai.lib_homework.model.LocationReq
import com.tencent.mars.xlog.Log

/**
 * The device location report was taken; its answer carries nothing the app keeps.
 */
class PostSuccessListener : Net.SuccessListener<LocationReq?>() {
    override fun onResponse(response: LocationReq?) {
        Log.i("StatisticsInit", "deviceLoc reported")
    }
}
