/*
 * Adapts Volley's Network interface by handing each request, synchronously, to a BasicNetwork
 * built around the HTTP stack given at construction, logging before each call. Input is a plain
 * holder for request data (URL, referrer, body, content type, cookie, parameters and a method
 * name) exposed through getters. The static tips switch reads and writes a boolean kept in
 * KeyValueStore, so its value is shared by every caller.
 */
package com.baidu.homework.common.net.core;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.lib.LibPreference;

import java.util.HashMap;
import java.util.Map;

import app.storage.KeyValueStore;
import app.tasks.Logger2;

/**
 * 基于Volley的HWNetwork，实现Network
 */
public class HWNetwork implements Network {
    private static Logger2 log = Logger2.getLogger("network.HWNetwork");

    public static final String TIPS_PARAM = "__tips__=1";

    public HWNetwork(BaseHttpStack stack) {
        // The BasicNetwork is created once per instance, so every request sent through this
        // network uses the same stack.
        basicNetwork = new BasicNetwork(stack);
    }

    private BasicNetwork basicNetwork;

    /**
     * Performs a synchronous HTTP request defined by the supplied {@link Request}.
     *
     * @param request the request to perform
     * @return the {@link NetworkResponse} data
     * @throws VolleyError on errors
     */
    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return requestByHttp(request);
    }

    private NetworkResponse requestByHttp(Request<?> request) throws VolleyError {
        log.println(3, "request start by http");
        // Any VolleyError thrown by BasicNetwork reaches the caller of performRequest unchanged.
        return basicNetwork.performRequest(request);
    }

    public static class Input extends InputBase {
        /**
         * url of send
         */
        public String url = "";
        public String refer = "";
        /**
         * Stays null unless a body is set; toString then prints the text "null" instead of
         * decoding bytes.
         */
        public byte[] content = null;
        public String contentType = "";
        public Boolean isRequest = true;
        public String cookie;
        /**
         * params
         */
        public Map<String, Object> params = new HashMap<String, Object>();

        // 通过getMethod()返回
        public String className;

        @Override
        public String toString() {
            return "Input{" +
                    "\nurl='" + url + '\'' +
                    "\n, className='" + className + '\'' +
                    "\n, refer='" + refer + '\'' +
                    "\n, contentType='" + contentType + '\'' +
                    "\n, isRequest=" + isRequest +
                    "\n, cookie='" + cookie + '\'' +
                    "\n, params=" + params +
                    "\n, content=" + (content == null ? "null" : new String(content)) +
                    '}';
        }


        public byte[] getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCookie() {
            return cookie;
        }

        public String getMethod() {
            // Returns className, not an HTTP verb such as GET or POST.
            return className;
        }

        @Override
        public Map<String, Object> getParams() {
            // Returns the map itself rather than a copy, so changes made by a caller also change
            // this Input.
            return params;
        }

        public String getRefer() {
            return refer;
        }

        public String getUrl() {
            return url;
        }
    }

    // 是否开启tips
    public static boolean isEnableTips() {
        // Reads the stored flag, so the value set by setEnableTips persists across instances.
        return KeyValueStore.getBoolean(LibPreference.TIPS);
    }

    // 开启或关闭tips提示
    public static void setEnableTips(boolean isOpen) {
        KeyValueStore.putBoolean(LibPreference.TIPS, isOpen);
    }
}
