package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.gardera.quizai.core.hybrid.BaseBusinessAction
import com.gardera.quizai.core.hybrid.SelectPhoto
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The answer of the photo picker that a page's selectPhoto opened (kind 12): a picked picture goes
 * to the page as a base64 JPEG, none picked answers CANCEL with an empty photo.
 */
class PhotoPickerResult(val kind: Int, val picker: SelectPhoto, val result: JSONObject) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(input: Uri?) {
        // A null URI means nothing was picked. The caller then gets CANCEL with "photo"
        // set to an empty string.
        val uri: Uri? = input
        if (uri != null) {
            Log.i("SelectPhoto", "PhotoPicker Selected URI: $uri")
            BaseBusinessAction.scope.launch { selectPhotoCoroutine(uri, picker, result) }
        } else {
            Log.i("SelectPhoto", "PhotoPicker No media selected")
            val res = JSONObject()
            res.put("photo", "")
            picker.sendStatus(ResultCode.CANCEL, res)
        }
    }
}
