package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that checks the user's phone number (POST /session/submit/userphonecheck);
 * nothing reads its fields.
 */
public class SessionUserPhoneCheck {
    public static class Input extends ParamsInput {
        private Input(String mobile) {
            super(SessionUserPhoneCheck.class, "saas-passport", "/session/submit/userphonecheck", "mobile", mobile);
        }

        public static Input buildInput(String mobile) {
            return new Input(mobile);
        }
    }
}
