package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that withdraws the user's appeal (POST /session/submit/userappealabort);
 * nothing reads its fields.
 */
public class SessionUserAppealAbort {
    public static class Input extends ParamsInput {
        private Input() {
            super(SessionUserAppealAbort.class, "saas-passport", "/session/submit/userappealabort");
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
