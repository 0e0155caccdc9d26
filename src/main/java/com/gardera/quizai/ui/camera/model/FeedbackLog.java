/*
 * Builds the request that uploads a feedback log for one feedback id and is sent with method code
 * 1. The id is the only parameter and also ends the request's string form.
 */
package com.gardera.quizai.ui.camera.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import urls.UrlHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeedbackLog implements Serializable {

    public static class Input  extends InputBase{
        public static final String URL = "/learnai/user/uploadfeedbacklog";
        public long feedbackId;

        private Input(long feedbackId) {
            this.__aClass = FeedbackLog.class;
            this.__url = URL;
            this.__pid = "aihomework";
            this.__method = 1;
            this.feedbackId = feedbackId;
        }

        public static Input buildInput(long feedbackId) {
            return new Input(feedbackId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("feedbackId", this.feedbackId);
            return map;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The path is written out again here rather than taken from URL, so both must change
            // together; feedbackId 42, for example, ends the string with
            // "uploadfeedbacklog?&feedbackId=42".
            UrlHelper.appendUrl(this.__pid, sb, "/learnai/user/uploadfeedbacklog?&feedbackId=");
            sb.append(this.feedbackId);
            return sb.toString();
        }
    }
}
