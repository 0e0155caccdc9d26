package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that sends a code to a phone (POST /session/submit/sendphonetoken); nothing
 * reads its fields.
 */
public class SessionSendPhoneToken {
    public static class Input extends ParamsInput {
        private Input(String phone, int type) {
            super(SessionSendPhoneToken.class, "saas-passport", "/session/submit/sendphonetoken", "phone", phone, "type", type);
        }

        public static Input buildInput(String phone, int type) {
            return new Input(phone, type);
        }
    }
}
