/*
 * Fixed table of status codes, each pairing an integer from -1 to 7 with a message string; SUCCESS
 * is 0 with an empty message.
 */
package app.callbacks;

public enum ResultCode {
    UNKNOWN_ERROR(-1, "未知错误"),
    SUCCESS(0, ""),
    NO_ACTIVITY_ERROR(1, "页面不存在"),
    CANCEL(2, "用户取消"),
    FILE_NOT_FOUND_ERROR(3, "文件不存在"),
    NOT_LOGIN(4, "没登录"),
    PARAMS_ERROR(5, "参数错误"),
    LOGOUT_FAILED(6, "请求登出接口报错"),
    NO_PERMISSION(7, "无权限");

    public final int code;
    public final String message;

    ResultCode(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
