/*
 * Describes the POST request that hands a third-party access token to the passport. buildInput
 * passes nine values to ParamsInput, which stores them in order as params of the "saas-passport"
 * path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;

/**
 * Reply of the request that hands a third-party access token to the passport (POST
 * /session/submit/setaccesstoken); nothing reads its fields.
 */
public class SetAccessToken {
    public static class Input extends ParamsInput {
        private Input(String appId, String openid, String accessToken, String refreshToken, long expire, String unionid, String userid, String userinfo, int version) {
            // Pairs must stay key, then value. expire and version are boxed to Long and Integer,
            // and toString writes each value in its own text form.
            super(SetAccessToken.class, "saas-passport", "/session/submit/setaccesstoken", "appId", appId, "openid", openid, "accessToken", accessToken, "refreshToken", refreshToken, "expire", expire, "unionid", unionid, "userid", userid, "userinfo", userinfo, "version", version);
        }

        public static Input buildInput(String appId, String openid, String accessToken, String refreshToken, long expire, String unionid, String userid, String userinfo, int version) {
            return new Input(appId, openid, accessToken, refreshToken, expire, unionid, userid, userinfo, version);
        }
    }
}
