/*
 * Describes one request that checks a phone number and old password with the passport service. The
 * nested Input holds the four values, getParams turns them into a parameter map, and toString
 * builds a URL-style string from them. An Input can only be made through buildInput. Its private
 * constructor also fixes the target class, path, pid and method code that InputBase reads.
 */
package com.baidu.homework.common.net.model.v1.common;


import urls.UrlHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import crypto.Md5Utils;

public class Sessionpasswordcheck implements Serializable {
    /**
     * 比对用户手机号和老密码
     */
    public static class Input extends InputBase {
        public String phone;
        public String oldpassword;
        public String ticket;
        public String randstr;

        /**
         * This is the only way to build an Input, since the constructor is private; the arguments
         * are stored unchanged, null included.
         */
        public static Input buildInput(String phone, String oldpassword, String ticket, String randstr) {
            return new Input(phone, oldpassword, ticket, randstr);
        }

        @Override
        public Map<String, Object> getParams() {
            // Each field goes in under its own name as the raw value, so a null field becomes a
            // null value rather than a missing key.
            Map<String, Object> __paramsMap = new HashMap<String, Object>();
            __paramsMap.put("phone", this.phone);
            __paramsMap.put("oldpassword", this.oldpassword);
            __paramsMap.put("ticket", this.ticket);
            __paramsMap.put("randstr", this.randstr);

            return __paramsMap;
        }

        private Input(String phone, String oldpassword, String ticket, String randstr) {
            this.__aClass = Sessionpasswordcheck.class;
            this.__url = URL;
            this.__pid = "saas-passport";
            this.__method = 1;
            this.phone = phone;
            this.oldpassword = oldpassword;
            this.ticket = ticket;
            this.randstr = randstr;
        }

        public static final String URL = "/session/submit/passwordcheck";

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            UrlHelper.appendUrl(this.__pid, sb, "/session/submit/passwordcheck?&phone=");
            sb.append(this.phone).append("&oldpassword=");
            sb.append(this.oldpassword).append("&ticket=");
            sb.append(this.ticket).append("&randstr=");
            // Unlike getParams, this appends randstr in its Md5Utils.encode form, while phone,
            // oldpassword and ticket are appended as they are.
            return sb.append(Md5Utils.encode(this.randstr)).toString();
        }
    }
    
}
