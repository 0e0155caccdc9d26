package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that reports an app update of the user (POST /pluto/app/updatereport);
 * nothing reads its fields.
 */
public class PlutoUpdateReport {
    public static class Input extends ParamsInput {
        private Input(long userid, int type) {
            super(PlutoUpdateReport.class, "aihomework", "/pluto/app/updatereport", "userid", userid, "type", type);
        }

        public static Input buildInput(long userid, int type) {
            return new Input(userid, type);
        }
    }
}
