/*
 * Describes the POST request that sets a new password. buildInput passes eight values to
 * ParamsInput, which keeps them as params, in this order, under the "saas-passport" pid.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that sets a new password (POST /session/submit/passwordset); nothing reads
 * its fields.
 */
public class Sessionpasswordset {
    public static class Input extends ParamsInput {
        private Input(String pow, String pow2, String per, String uid, int off, int ku, String pkg, String settoken) {
            // Each key comes right before its value, so changing the order here changes which
            // value is sent under which key.
            super(Sessionpasswordset.class, "saas-passport", "/session/submit/passwordset", "pow", pow, "pow2", pow2, "per", per, "uid", uid, "off", off, "ku", ku, "pkg", pkg, "settoken", settoken);
        }

        public static Input buildInput(String pow, String pow2, String per, String uid, int off, int ku, String pkg, String settoken) {
            return new Input(pow, pow2, per, uid, off, ku, pkg, settoken);
        }
    }
}
