package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that binds a third-party sign-in to the account (POST
 * /session/submit/oauthbind); nothing reads its fields.
 */
public class SessionOauthBind {
    public static class Input extends ParamsInput {
        private Input(String type, String openid, String token, String unionid, long expire) {
            super(SessionOauthBind.class, "saas-passport", "/session/submit/oauthbind", "type", type, "openid", openid, "token", token, "unionid", unionid, "expire", expire);
        }

        public static Input buildInput(String type, String openid, String token, String unionid, long expire) {
            return new Input(type, openid, token, unionid, expire);
        }
    }
}
