/*
 * Camera helpers: one posts files for OCR upload, the other reads a photo's EXIF orientation as
 * degrees.
 */
package app.camera;

import android.media.ExifInterface;

import app.core.ServiceLocator;

import com.baidu.homework.common.net.Net;
import com.gardera.quizai.ui.camera.model.OcrFullImg;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class OcrUploadHelper {
    public static final void startUploadOriginImg(String type, List<String> list, List<File> list2) {
        Log.e("OcrFragment", "startUploadOriginImgRequest fileNames:" + list + ",files :" + list2);
        OcrFullImg.Input buildInput = OcrFullImg.Input.buildInput(type);
        // The same file list goes to the upload and to both listeners, so each listener sees
        // exactly the files that were sent.
        Net.postFileList(ServiceLocator.getAppContext(), buildInput, list, list2, new DeleteFilesListener(list2), new DeleteFilesErrorListener(list2));
    }


    public static int getExifRotation(String str) {
        int i = 0;
        try {
            // Orientation 3 maps to 180, 6 to 90 and 8 to 270. Any other value, including the
            // default 1 when the tag is missing, gives 0, and an IOException also gives 0.
            int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 1);
            if (attributeInt != 3) {
                if (attributeInt == 6) {
                    i = 90;
                } else if (attributeInt == 8) {
                    i = 270;
                }
            } else {
                i = 180;
            }
            return i;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
