package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that sets the user's phone number (POST /session/submit/userphoneset);
 * nothing reads its fields.
 */
public class SessionUserPhoneSet {
    public static class Input extends ParamsInput {
        private Input(String mobile, String unionouserid, String mobictoken) {
            super(SessionUserPhoneSet.class, "saas-passport", "/session/submit/userphoneset", "mobile", mobile, "unionouserid", unionouserid, "mobictoken", mobictoken);
        }

        public static Input buildInput(String mobile, String unionouserid, String mobictoken) {
            return new Input(mobile, unionouserid, mobictoken);
        }
    }
}
