package app.callbacks

import com.gardera.quizai.core.hybrid.SelectPhoto
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Processes photo result and sends base64 image
 */
fun photoResultCoroutine(payload: JSONObject, photoRef: Ref.ObjectRef<String>, photo: SelectPhoto) {
    payload.put("photo", photoRef.element)
    photo.sendStatus(ResultCode.SUCCESS, payload)
}
