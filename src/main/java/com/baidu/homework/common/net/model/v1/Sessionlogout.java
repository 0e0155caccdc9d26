package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that signs out (POST /session/submit/logout); nothing reads its fields.
 */
public class Sessionlogout {
    public static class Input extends ParamsInput {
        private Input() {
            super(Sessionlogout.class, "saas-passport", "/session/submit/logout");
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
