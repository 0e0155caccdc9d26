/*
 * Network success listener that logs the OCR upload response, then deletes the local files it was
 * given at construction.
 */
package app.camera;

import com.baidu.homework.common.net.Net;
import com.gardera.quizai.ui.camera.model.OcrFullImg;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;

public final class DeleteFilesListener extends Net.SuccessListener {
    public final List files;


    public DeleteFilesListener(List list) {
        super();
        this.files = list;
    }

    @Override // com.baidu.homework.common.net.Net.SuccessListener
    public final void onResponse(Object obj) {
        OcrFullImg ocrFullImg = (OcrFullImg) obj;
        Log.e("OcrFragment", "uploadOriginImg.onResponse, " + ocrFullImg);
        List list = files;
        // Failures while deleting the uploaded files are swallowed.
        try {
            // Each element is cast to File. A non-File element throws ClassCastException, which is
            // caught below and ends the loop, so later files stay on disk.
            for (Object obj2 : list) {
                ((File) obj2).delete();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
