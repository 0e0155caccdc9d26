package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that checks a phone's code (POST /session/submit/tokencheck); nothing reads
 * its fields.
 */
public class SessionTokenCheck {
    public static class Input extends ParamsInput {
        private Input(String mobile) {
            super(SessionTokenCheck.class, "saas-passport", "/session/submit/tokencheck", "mobile", mobile);
        }

        public static Input buildInput(String mobile) {
            return new Input(mobile);
        }
    }
}
