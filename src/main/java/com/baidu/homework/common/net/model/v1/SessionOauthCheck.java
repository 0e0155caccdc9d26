package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that asks whether a third-party sign-in is bound (POST
 * /session/submit/oauthcheck); nothing reads its fields.
 */
public class SessionOauthCheck {
    public static class Input extends ParamsInput {
        private Input(String type) {
            super(SessionOauthCheck.class, "saas-passport", "/session/submit/oauthcheck", "type", type);
        }

        public static Input buildInput(String type) {
            return new Input(type);
        }
    }
}
