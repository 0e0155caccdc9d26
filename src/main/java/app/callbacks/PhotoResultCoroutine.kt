package app.callbacks

import com.gardera.quizai.core.hybrid.SelectPhoto
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Processes photo result and sends base64 image
 */
fun photoResultCoroutine(payload: JSONObject, photoRef: Ref.ObjectRef<String>, photo: SelectPhoto) {
    payload.put("photo", photoRef.element)
    // SUCCESS is sent even when the photo string is empty.
    photo.sendStatus(ResultCode.SUCCESS, payload)
}
