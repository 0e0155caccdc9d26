package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that renews the session (POST /session/submit/relogin); nothing reads its
 * fields.
 */
public class SessionReLogin {
    public static class Input extends ParamsInput {
        private Input() {
            super(SessionReLogin.class, "saas-passport", "/session/submit/relogin");
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
