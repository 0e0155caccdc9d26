package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that asks a code for signing in with a phone (POST
 * /session/submit/tokenlogingettoken); nothing reads its fields.
 */
public class SessionTokenLoginGetToken {
    public static class Input extends ParamsInput {
        private Input(String phone, int type, String pow2, int sendsms, String per, String uid) {
            super(SessionTokenLoginGetToken.class, "saas-passport", "/session/submit/tokenlogingettoken", "phone", phone, "type", type, "pow2", pow2, "sendsms", sendsms, "per", per, "uid", uid);
        }

        public static Input buildInput(String phone, int type, String pow2, int sendsms, String per, String uid) {
            return new Input(phone, type, pow2, sendsms, per, uid);
        }
    }
}
