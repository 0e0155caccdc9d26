package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that signs in with a phone and password (POST /session/submit/login);
 * nothing reads its fields.
 */
public class Sessionlogin {
    public static class Input extends ParamsInput {
        private Input(String phone, String zw, String mobile, String token) {
            super(Sessionlogin.class, "saas-passport", "/session/submit/login", "phone", phone, "zw", zw, "mobile", mobile, "token", token);
        }

        public static Input buildInput(String phone, String zw, String mobile, String token) {
            return new Input(phone, zw, mobile, token);
        }
    }
}
