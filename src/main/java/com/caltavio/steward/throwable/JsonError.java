/*
 * Error for JSON problems; the one-argument constructor swaps the stack trace for a single frame
 * carrying the current time and the text.
 */
package com.caltavio.steward.throwable;

import com.caltavio.steward.utils.DateUtils;

import java.util.Date;

public class JsonError extends Error {

    public JsonError() {
    }

    public JsonError(String msg) {
        // 用当前时间和 JSON 内容替换堆栈信息
        String format = DateUtils.format("HH:mm:ss", new Date());
        StackTraceElement element = new StackTraceElement(
                "ApiClient",
                "time = " + format + "\n" + msg,
                "Exception", 100);
        // msg is not passed to super, so getMessage returns null and the text appears only in this
        // frame.
        setStackTrace(new StackTraceElement[]{element});
    }

    public JsonError(String message, Throwable cause) {
        super(message, cause);
    }


}
