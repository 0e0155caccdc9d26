package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that asks a code for setting a password (POST
 * /session/submit/passwordtoken); nothing reads its fields.
 */
public class Sessionpasswordtoken {
    public static class Input extends ParamsInput {
        private Input(String tel, int type, String pwd, String smsToken) {
            super(Sessionpasswordtoken.class, "saas-passport", "/session/submit/passwordtoken", "tel", tel, "type", type, "pwd", pwd, "smsToken", smsToken);
        }

        public static Input buildInput(String tel, int type, String pwd, String smsToken) {
            return new Input(tel, type, pwd, smsToken);
        }
    }
}
