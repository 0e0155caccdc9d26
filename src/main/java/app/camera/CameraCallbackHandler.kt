/*
 * Routes two-argument callbacks to one of three behaviours chosen by kind, and casts target to the
 * type that behaviour needs; p1 is ignored in every branch. Kind 0 reports whether an index
 * differs from the fragment's current mode position. Kind 1 logs and reports where the camera was
 * opened from. Any other kind turns a login result Intent into a status sent through LoginAction.
 */
package app.camera

import android.content.Intent
import android.os.Bundle
import app.callbacks.ResultCode
import eventbinding.AppHelper
import com.gardera.quizai.core.hybrid.LoginAction
import com.tencent.mars.xlog.Log
import org.json.JSONObject

class CameraCallbackHandler(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as BaseCameraFragment2
                // p2 must be a Number. The result is true when this index is not the position of
                // cameraMode in modeDataList.
                val index = (p2 as Number).toInt()
                return AppHelper.indexOfMode(fragment.cameraMode, fragment.modeDataList) != index
            }
            1 -> {
                val bundle = p2 as Bundle
                val cameraFrom = bundle.getString("ARGUMENT_CAMERA_FROM")
                Log.i("BaseCameraFragment", "jumpToCameraFragment :$cameraFrom")
                (target as BaseCameraFragment2).reportOpenFrom(cameraFrom)
                return Unit
            }
            else -> {
                val intent = p2 as Intent?
                val loginAction = target as LoginAction
                if (intent != null) {
                    // A missing uid or uss becomes an empty string, so the blank check below
                    // covers both absent and blank values. uname and avatar may stay null, and
                    // JSONObject.put with null leaves that key out.
                    val uid = intent.getStringExtra("uid") ?: ""
                    val uname = intent.getStringExtra("uname")
                    val avatar = intent.getStringExtra("avatar")
                    val uss = intent.getStringExtra("uss") ?: ""
                    // Success needs both uid and uss to be non-blank. For example, uid "42" with
                    // no uss sends CANCEL.
                    if (uid.isNotBlank() && uss.isNotBlank()) {
                        val json = JSONObject()
                            .put("uid", uid)
                            .put("uname", uname)
                            .put("avatar", avatar)
                            .put("uss", uss)
                        loginAction.sendStatus(ResultCode.SUCCESS, json)
                    } else {
                        loginAction.sendStatus(ResultCode.CANCEL)
                    }
                } else {
                    loginAction.sendStatus(ResultCode.CANCEL)
                }
                return Unit
            }
        }
    }
}
