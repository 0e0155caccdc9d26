package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that asks whether a newer app version is out (POST
 * /pluto/app/checkappupdate); nothing reads its fields.
 */
public class PlutoCheckAppUpdate {
    public static class Input extends ParamsInput {
        private Input(String version, int platformId) {
            super(PlutoCheckAppUpdate.class, "aihomework", "/pluto/app/checkappupdate", "version", version, "platformId", platformId);
        }

        public static Input buildInput(String version, int platformId) {
            return new Input(version, platformId);
        }
    }
}
