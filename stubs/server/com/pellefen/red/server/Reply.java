package com.pellefen.red.server;

/**
 * Stand-in backend: the envelope the app reads as api.bean.BaseModel (code, msg, message, status, data).
 */
public final class Reply {
    public String code;
    public String msg;
    public String message;
    public int status;
    public Object data;

    private Reply(String code, String msg, String message, int status, Object data) {
        this.code = code;
        this.msg = msg;
        this.message = message;
        this.status = status;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("succeed", "apiRequestSucceed", "操作成功", 200, data);
    }

    public static Reply fail(String message) {
        return fail("error", message);
    }

    public static Reply fail(String msg, String message) {
        return new Reply("failed", msg, message, 400, null);
    }

    public static Reply tokenFailed() {
        return fail("tokenValidateFailed", "登录过期，请重新登录");
    }

    /** Replaces msg and message, e.g. ok(data).with("userInfoError", "请完善个人资料"). */
    public Reply with(String msg, String message) {
        this.msg = msg;
        this.message = message;
        return this;
    }
}
