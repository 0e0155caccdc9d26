/*
 * Describes the request for the device location endpoint: a fixed path, product id and method
 * code, with no parameters. Instances come only from buildInput, because the constructor is
 * private.
 */
package com.gardera.quizai.lib_homework.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import hosts.ChatFlowCoroutine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class LocationReq implements Serializable {

    public static class Input  extends InputBase{
        private Input() {
            this.__aClass = LocationReq.class;
            this.__url = "/quizai/general/deviceLoc";
            this.__pid = "aihomework";
            this.__method = 0;
            this.__forceMethod = true;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            // Returns a new empty map on every call, since the request carries no parameters.
            Map<String, Object> map = new HashMap<>();
            return map;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The host is looked up from the product id at call time, and the path follows it with
            // no query string.
            sb.append(ChatFlowCoroutine.getHost(this.__pid)).append("/quizai/general/deviceLoc");
            return sb.toString();
        }
    }
}
