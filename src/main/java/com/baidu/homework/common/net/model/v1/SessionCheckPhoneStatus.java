package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that asks whether a phone number has an account (POST
 * /session/submit/checkphonestatus); nothing reads its fields.
 */
public class SessionCheckPhoneStatus {
    public static class Input extends ParamsInput {
        private Input(String phone) {
            super(SessionCheckPhoneStatus.class, "saas-passport", "/session/submit/checkphonestatus", "phone", phone);
        }

        public static Input buildInput(String phone) {
            return new Input(phone);
        }
    }
}
