package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that asks the state of the user's appeal (POST
 * /session/submit/userappealstatus); nothing reads its fields.
 */
public class SessionUserAppealStatus {
    public static class Input extends ParamsInput {
        private Input() {
            super(SessionUserAppealStatus.class, "saas-passport", "/session/submit/userappealstatus");
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
