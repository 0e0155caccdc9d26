/*
 * Holds the fields of a picture recognition result, each starting as an empty string rather than
 * null. It also nests the request that sends one picture as Base64 text with method code 1. The
 * full Base64 text goes out as the parameter, while toString uses only Md5Utils.md5 of it.
 */
package com.gardera.quizai.ui.camera.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import urls.UrlHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import crypto.Md5Utils;

public class OcrReq implements Serializable {
    public String htmlContent = "";
    public String imgUrl = "";
    public String ocrId = "";
    public String text = "";

    public static class Input extends InputBase {
        public static final String URL = "/quizai/chat/identifyPic";
        public String imgBase64;

        private Input(String imgBase64) {
            this.__aClass = OcrReq.class;
            this.__url = URL;
            this.__pid = "aihomework";
            this.__method = 1;
            this.imgBase64 = imgBase64;
        }

        public static Input buildInput(String imgBase64) {
            return new Input(imgBase64);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("imgBase64", this.imgBase64);
            return map;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // This query starts with "?" and no "&", unlike the other request strings; the path
            // repeats URL and must track it.
            UrlHelper.appendUrl(this.__pid, sb, "/quizai/chat/identifyPic?imgBase64=");
            sb.append(Md5Utils.md5(this.imgBase64));
            return sb.toString();
        }
    }
}
