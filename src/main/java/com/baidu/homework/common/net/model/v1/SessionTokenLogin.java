package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that signs in with a phone's code (POST /session/submit/tokenlogin);
 * nothing reads its fields.
 */
public class SessionTokenLogin {
    public static class Input extends ParamsInput {
        private Input(String phone, String password, int sendsms, String seed, String unionid, String extra) {
            super(SessionTokenLogin.class, "saas-passport", "/session/submit/tokenlogin", "phone", phone, "password", password, "sendsms", sendsms, "seed", seed, "unionid", unionid, "extra", extra);
        }

        public static Input buildInput(String phone, String password, int sendsms, String seed, String unionid, String extra) {
            return new Input(phone, password, sendsms, seed, unionid, extra);
        }
    }
}
