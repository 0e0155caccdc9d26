/*
 * Describes the POST request that registers an account from a third-party sign-in. Input hands the
 * reply class, the "saas-passport" pid and the path to ParamsInput, which stores the eight values
 * under their keys in the order given.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ParamsInput;
import com.baidu.sapi2.social.config.Sex;

/**
 * Reply of the request that registers an account from a third-party sign-in (POST
 * /session/submit/oauthregister); nothing reads its fields.
 */
public class Oauthregister {
    public static class Input extends ParamsInput {
        private Input(String type, String openid, String token, String unionid, String nickname, String avatar, int sex, Sex gender) {
            // Keys and values alternate, so each key must sit right before its value; sex and
            // gender are sent as two separate params.
            super(Oauthregister.class, "saas-passport", "/session/submit/oauthregister", "type", type, "openid", openid, "token", token, "unionid", unionid, "nickname", nickname, "avatar", avatar, "sex", sex, "gender", gender);
        }

        public static Input buildInput(String type, String openid, String token, String unionid, String nickname, String avatar, int sex, Sex gender) {
            return new Input(type, openid, token, unionid, nickname, avatar, sex, gender);
        }
    }
}
