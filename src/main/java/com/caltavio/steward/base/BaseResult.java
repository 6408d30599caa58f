/*
 * Generic wrapper for the server's reply envelope, with the payload typed by T.
 */
package com.caltavio.steward.base;

/**
 * 服务器返回的统一格式：{"result":"true","code":0,"msg":"","err_gid":"","body":...}
 */
public class BaseResult<T> {

    private String result;
    private int code;
    private String msg;
    private String err_gid;
    private T body;

    public BaseResult() {
    }

    public boolean isSuccess() {
        // Only the exact string "true" counts as success, so null, "false" and "True" all fail.
        // Calling equals on the literal also avoids a NullPointerException when result is missing.
        return "true".equals(result);
    }

    public String getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErr_gid() {
        return err_gid;
    }

    public void setErr_gid(String err_gid) {
        this.err_gid = err_gid;
    }

    public T getBody() {
        return body;
    }
}
