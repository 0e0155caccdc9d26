/*
 * Builds the whole-picture recognition request for one OCR id, sent with method code 1. getParams
 * carries the raw id, while toString carries Md5Utils.md5 of it, so the two outputs differ for the
 * same input.
 */
package com.gardera.quizai.ui.camera.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import urls.UrlHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import crypto.Md5Utils;

public class OcrFullImg implements Serializable {

    public static class Input  extends InputBase{
        public static final String URL = "/quizai/chat/identifyWholePic";
        public String ocrId;

        private Input(String ocrId) {
            this.__aClass = OcrFullImg.class;
            this.__url = URL;
            this.__pid = "aihomework";
            this.__method = 1;
            this.ocrId = ocrId;
        }

        public static Input buildInput(String ocrId) {
            return new Input(ocrId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("ocrId", this.ocrId);
            return map;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            UrlHelper.appendUrl(this.__pid, sb, "/quizai/chat/identifyWholePic?&ocrId=");
            // The path literal repeats URL, so a change to one needs the other; only the md5 form
            // of ocrId goes into this string.
            sb.append(Md5Utils.md5(this.ocrId));
            return sb.toString();
        }
    }
}
