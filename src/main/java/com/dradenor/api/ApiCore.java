/*
 * Builds account, login, token and app-update requests and sends them through the Net helper, one
 * method per server interface, each returning the Request that Net.post creates. Callers reach the
 * single shared object through getInstance. Before posting, several methods pass one argument
 * through encryptPhoneNum, so the server gets the Base64 form when Md5Utils.isNumeric accepts the
 * value and the raw value otherwise. Shorter overloads of setAccessToken and tokenLoginGetToken
 * fill fixed values and delegate to the fullest form, and only that form calls Net.post.
 */
package com.dradenor.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.model.v1.Oauthregister;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate;
import com.baidu.homework.common.net.model.v1.PlutoUpdateReport;
import com.baidu.homework.common.net.model.v1.SessionCheckPhoneStatus;
import com.baidu.homework.common.net.model.v1.SessionOauthBind;
import com.baidu.homework.common.net.model.v1.SessionOauthCheck;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.net.model.v1.SessionSendPhoneToken;
import com.baidu.homework.common.net.model.v1.SessionTokenCheck;
import com.baidu.homework.common.net.model.v1.SessionTokenLogin;
import com.baidu.homework.common.net.model.v1.SessionTokenLoginGetToken;
import com.baidu.homework.common.net.model.v1.SessionUserAppealAbort;
import com.baidu.homework.common.net.model.v1.SessionUserAppealStatus;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneCheck;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneSet;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.Sessionlogout;
import com.baidu.homework.common.net.model.v1.Sessionpasswordset;
import com.baidu.homework.common.net.model.v1.Sessionpasswordtoken;
import com.baidu.homework.common.net.model.v1.SetAccessToken;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck;
import com.baidu.sapi2.social.config.Sex;

import request.RequestTag;

import crypto.Md5Utils;

import java.util.Base64;

public class ApiCore {
    /**
     * Stays null until the first getInstance call creates the instance; this static field then
     * holds it.
     */
    private static ApiCore mInstance;

    /**
     * Private, so instances come only from getInstance.
     */
    private ApiCore() {}

    /**
     * Returns the stored instance and creates it only while the field is still null.
     */
    public static ApiCore getInstance() {
        if (mInstance == null) {
            synchronized (ApiCore.class) {
                mInstance = new ApiCore();
            }
        }
        return mInstance;
    }

    /**
     * 纯数字的手机号做Base64编码，其余原样返回
     */
    private String encryptPhoneNum(String number) {
        // Null or empty input never reaches isNumeric and is returned as is. For "12345", if
        // isNumeric accepts it, the result is "MTIzNDU=".
        return !TextUtils.isEmpty(number) && Md5Utils.isNumeric(number) ? encryptString(number) : number;
    }

    /**
     * Base64 encoding, not a cipher: decryptString reverses it. The bytes come from getBytes() in
     * the platform default charset, and the output uses the standard alphabet with '=' padding, so
     * "123" becomes "MTIz". Null or empty input is returned unchanged.
     */
    public String encryptString(String desStr) {
        if (!TextUtils.isEmpty(desStr)) {
            byte[] byteStr = desStr.getBytes();
            String base64Str = Base64.getEncoder().encodeToString(byteStr);
            return base64Str;
        }
        return desStr;
    }

    /**
     * Reverses encryptString, decoding the bytes in the default charset. Input that is not valid
     * standard Base64, such as "a_b", makes decode throw IllegalArgumentException. The exception
     * is caught and printed, and the input comes back unchanged, so the result alone does not show
     * whether decoding happened. Null or empty input is also returned as is.
     */
    public String decryptString(String base64Str) {
        if (!TextUtils.isEmpty(base64Str)) {
            try {
                byte[] byteStr = Base64.getDecoder().decode(base64Str.getBytes());
                if (byteStr != null) {
                    return new String(byteStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return base64Str;
    }

    
    
    /**
     * Like every request method below, this builds its input with the model's Input.buildInput,
     * posts it with Net.post and returns the resulting Volley Request, which the caller can keep
     * and cancel. Failures reach the caller through errorListener.
     */
    public Request checkAppUpdate(Context context, String version, int platformId, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, PlutoCheckAppUpdate.Input.buildInput(version, platformId), new Net.SuccessListener<PlutoCheckAppUpdate>() {
            @Override
            public void onResponse(PlutoCheckAppUpdate response) {
            }
        }, errorListener);
    }

    public Request checkPhoneStatus(Context context, String phone, RequestTag tag, Net.ErrorListener errorListener) {
        // A digits-only phone is sent Base64 encoded, and any other string is sent as given.
        String value = encryptPhoneNum(phone);
        return Net.post(context, SessionCheckPhoneStatus.Input.buildInput(value), new Net.SuccessListener<SessionCheckPhoneStatus>() {
            @Override
            public void onResponse(SessionCheckPhoneStatus response) {
            }
        }, errorListener);
    }

    public Request logout(Context context, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, Sessionlogout.Input.buildInput(), new Net.SuccessListener<Sessionlogout>() {
            @Override
            public void onResponse(Sessionlogout response) {
            }
        }, errorListener);
    }

    public Request oauthregister(Context context, String type, String openid, String token, String unionid, String nickname, String avatar, int sex, Sex gender, RequestTag tag, Net.ErrorListener errorListener) {
        // Here the unionid, not a phone field, is the value encoded, so a digits-only unionid goes
        // out as Base64 while openid, token and nickname pass unchanged. Both the int sex and the
        // Sex gender are forwarded.
        String value = encryptPhoneNum(unionid);
        return Net.post(context, Oauthregister.Input.buildInput(type, openid, token, value, nickname, avatar, sex, gender), new Net.SuccessListener<Oauthregister>() {
            @Override
            public void onResponse(Oauthregister response) {
            }
        }, errorListener);
    }

    public Request passwordCheck(Context context, String number, String phone, String zw, String token, RequestTag tag, Net.ErrorListener errorListener) {
        // Only the first string, number, is encoded; phone, zw and token are forwarded exactly as
        // passed.
        String value = encryptPhoneNum(number);
        return Net.post(context, Sessionpasswordcheck.Input.buildInput(value, phone, zw, token), 
            new Net.SuccessListener<Sessionpasswordcheck>() {
                @Override
                public void onResponse(Sessionpasswordcheck response) {
                }
            }, errorListener);
    }

    public Request passwordSet(Context context, String pow, String pow2, String per, String uid, int off, int ku, String pkg, String settoken, RequestTag tag, Net.ErrorListener errorListener) {
        // pow is the only value encoded; every other argument keeps its position in buildInput.
        String value = encryptPhoneNum(pow);
        return Net.post(context, Sessionpasswordset.Input.buildInput(value, pow2, per, uid, off, ku, pkg, settoken), 
            new Net.SuccessListener<Sessionpasswordset>() {
                @Override
                public void onResponse(Sessionpasswordset response) {
                }
            }, errorListener);
    }

    public Request passwordToken(Context context, String tel, int i, String pwd, String smsToken, RequestTag tag, Net.ErrorListener errorListener) {
        // tel is encoded, and the int and both strings after it are forwarded unchanged.
        String value = encryptPhoneNum(tel);
        return Net.post(context, Sessionpasswordtoken.Input.buildInput(value, i, pwd, smsToken), 
            new Net.SuccessListener<Sessionpasswordtoken>() {
                @Override
                public void onResponse(Sessionpasswordtoken response) {
                }
            }, errorListener);
    }

    public Request reLogin(Context context, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, SessionReLogin.Input.buildInput(), new Net.SuccessListener<SessionReLogin>() {
            @Override
            public void onResponse(SessionReLogin response) {
            }
        }, errorListener);
    }

    public Request sendPhoneToken(Context context, String phone, int i, RequestTag tag, Net.ErrorListener errorListener) {
        // Only the phone is encoded; the int is forwarded as is.
        String value = encryptPhoneNum(phone);
        return Net.post(context, SessionSendPhoneToken.Input.buildInput(value, i), new Net.SuccessListener<SessionSendPhoneToken>() {
            @Override
            public void onResponse(SessionSendPhoneToken response) {
            }
        }, errorListener);
    }

    public Request sessionLogin(Context context, String phone, String zw, String mobile, String token, RequestTag tag, Net.ErrorListener errorListener) {
        // phone is encoded but mobile is forwarded raw, so the same number passed in both places
        // reaches the server in two forms.
        String value = encryptPhoneNum(phone);
        return Net.post(context, Sessionlogin.Input.buildInput(value, zw, mobile, token),
            new Net.SuccessListener<Sessionlogin>() {
                @Override
                public void onResponse(Sessionlogin response) {
                }
            }, errorListener);
    }

    public Request sessionOauthBind(Context context, String type, String openid, String token, String unionid, long expire, RequestTag tag, Net.ErrorListener errorListener) {
        // Unlike oauthregister, no argument here is encoded, unionid included.
        return Net.post(context, SessionOauthBind.Input.buildInput(type, openid, token, unionid, expire),
            new Net.SuccessListener<SessionOauthBind>() {
                @Override
                public void onResponse(SessionOauthBind response) {
                }
            }, errorListener);
    }

    public Request sessionOauthCheck(Context context, String type, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, SessionOauthCheck.Input.buildInput(type),
            new Net.SuccessListener<SessionOauthCheck>() {
                @Override
                public void onResponse(SessionOauthCheck response) {
                }
            }, errorListener);
    }

    /**
     * Short form that keeps its arguments in order and supplies "0" for both userid and userinfo.
     * Across both hops each value keeps its position: type lands in appId, and openid, accessToken
     * and refreshToken reach the matching parameters of the full form, despite the names used in
     * the middle overload.
     */
    public Request setAccessToken(Context context, String type, String openid, String accessToken, String refreshToken, long expire, String unionid, RequestTag tag, Net.ErrorListener errorListener) {
        return setAccessToken(context, type, openid, accessToken, refreshToken, expire, unionid, "0", "0", tag, errorListener);
    }

    public Request setAccessToken(Context context, String type, String accessToken, String refreshToken, String openid, long expire, String unionid, String userid, String userinfo, RequestTag tag, Net.ErrorListener errorListener) {
        // Arguments are forwarded by position. The second to fifth strings fill appId, openid,
        // accessToken and refreshToken of the full overload, whatever their names here. It always
        // sends 0 for version.
        return setAccessToken(context, type, accessToken, refreshToken, openid, expire, unionid, userid, userinfo, 0, tag, errorListener);
    }

    /**
     * The only setAccessToken form that posts. expire and version are forwarded unchanged.
     */
    public Request setAccessToken(Context context, String appId, String openid, String accessToken, String refreshToken, long expire, String unionid, String userid, String userinfo, int version, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, SetAccessToken.Input.buildInput(appId, openid, accessToken, refreshToken, expire, unionid, userid, userinfo, version),
            new Net.SuccessListener<SetAccessToken>() {
                @Override
                public void onResponse(SetAccessToken response) {
                }
            }, errorListener);
    }

    public Request tokenCheck(Context context, String mobile, RequestTag tag, Net.ErrorListener errorListener) {
        // The mobile is encoded before it is used as the single input field.
        String value = encryptPhoneNum(mobile);
        return Net.post(context, SessionTokenCheck.Input.buildInput(value),
            new Net.SuccessListener<SessionTokenCheck>() {
                @Override
                public void onResponse(SessionTokenCheck response) {
                }
            }, errorListener);
    }

    public Request tokenLogin(Context context, String phone, String password, int sendsms, String code, String seed, String unionid, String extra, RequestTag tag, Net.ErrorListener errorListener) {
        // Only phone is encoded; password and the remaining values are sent as passed in.
        String value = encryptPhoneNum(phone);
        return Net.post(context, SessionTokenLogin.Input.buildInput(value, password, sendsms, seed, unionid, extra),
            new Net.SuccessListener<SessionTokenLogin>() {
                @Override
                public void onResponse(SessionTokenLogin response) {
                }
            }, errorListener);
    }

    /**
     * Short form that fixes sendsms at 1 and maps its arguments by position: i goes to type,
     * unionid to pow2, seed to per, and uid to uid. For example, i = 2, unionid "u", seed "s" and
     * uid "9" post type 2, pow2 "u", sendsms 1, per "s" and uid "9".
     */
    public Request tokenLoginGetToken(Context context, String phone, int i, String unionid, String seed, String uid, RequestTag tag, Net.ErrorListener errorListener) {
        return tokenLoginGetToken(context, phone, i, unionid, 1, seed, uid, tag, errorListener);
    }

    /**
     * The fullest form and the only one that posts. The phone is encoded first, and type, pow2,
     * sendsms, per and uid are forwarded in order.
     */
    public Request tokenLoginGetToken(Context context, String phone, int type, String pow2, int sendsms, String per, String uid, RequestTag tag, Net.ErrorListener errorListener) {
        String value = encryptPhoneNum(phone);
        return Net.post(context, SessionTokenLoginGetToken.Input.buildInput(value, type, pow2, sendsms, per, uid), 
            new Net.SuccessListener<SessionTokenLoginGetToken>() {
                @Override
                public void onResponse(SessionTokenLoginGetToken response) {
                }
            }, errorListener);
    }

    public Request updateReport(Context context, long userid, int i, RequestTag tag, Net.ErrorListener errorListener) {
        // userid is a long and is sent as a number, without encoding.
        return Net.post(context, PlutoUpdateReport.Input.buildInput(userid, i),
            new Net.SuccessListener<PlutoUpdateReport>() {
                @Override
                public void onResponse(PlutoUpdateReport response) {
                }
            }, errorListener);
    }

    public Request userAppealAbort(Context context, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, SessionUserAppealAbort.Input.buildInput(),
            new Net.SuccessListener<SessionUserAppealAbort>() {
                @Override
                public void onResponse(SessionUserAppealAbort response) {
                }
            }, errorListener);
    }

    public Request userAppealStatus(Context context, RequestTag tag, Net.ErrorListener errorListener) {
        return Net.post(context, SessionUserAppealStatus.Input.buildInput(),
            new Net.SuccessListener<SessionUserAppealStatus>() {
                @Override
                public void onResponse(SessionUserAppealStatus response) {
                }
            }, errorListener);
    }

    public Request userPhoneCheck(Context context, String mobile, RequestTag tag, Net.ErrorListener errorListener) {
        // Unlike userPhoneSet, this passes mobile through without encryptPhoneNum, so the server
        // receives the raw string even when it is digits only.
        return Net.post(context, SessionUserPhoneCheck.Input.buildInput(mobile),
            new Net.SuccessListener<SessionUserPhoneCheck>() {
                @Override
                public void onResponse(SessionUserPhoneCheck response) {
                }
            }, errorListener);
    }

    public Request userPhoneSet(Context context, String mobile, String unionouserid, String mobictoken, RequestTag tag, Net.ErrorListener errorListener) {
        // The encoded mobile is sent together with the raw unionouserid and mobictoken.
        String value = encryptPhoneNum(mobile);
        return Net.post(context, SessionUserPhoneSet.Input.buildInput(value, unionouserid, mobictoken),
            new Net.SuccessListener<SessionUserPhoneSet>() {
                @Override
                public void onResponse(SessionUserPhoneSet response) {
                }
            }, errorListener);
    }


}
