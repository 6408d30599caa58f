/*
 * Builds throwables whose stack traces carry diagnostic text in the method-name slot of synthetic
 * StackTraceElement entries, so the text shows wherever the trace is printed or reported. One
 * overload adds a frame with the current store, staff, API URL and time to the front of an
 * existing throwable's real frames.
 */
package com.caltavio.steward.utils;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.throwable.ThrowableUtils;

import java.util.Date;

public class ExceptionUtils {

    public static Exception newInstance(String message) {
        String key = DateUtils.format("HH:mm:ss", new Date());
        Exception e = new Exception();
        // The only frame holds the HH:mm:ss time and the message as its method name. Concatenation
        // turns a null message into the text null rather than failing.
        StackTraceElement stackTraceElement = new StackTraceElement("updateRetailOrder", "time = " + key + "\n" + message, "Exception", 100);
        e.setStackTrace(new StackTraceElement[]{stackTraceElement});
        return e;
    }

    /**
     * Mutates and returns the same throwable, so callers see the extra frame on the original
     * object. Example: three original frames give a four-element array, with the context frame at
     * index 0 and the old frames shifted to indices 1 to 3.
     */
    public static Throwable newInstance(Throwable ex) {
        StackTraceElement[] newArray = new StackTraceElement[ex.getStackTrace().length + 1];
        for (int i = 0; i < newArray.length; i++) {
            if (i == 0) {
                StackTraceElement stackTraceElement = new StackTraceElement("ExceptionUtils", getCustomMessage(ex), "ExceptionUtils.java", 21);
                newArray[0] = stackTraceElement;
            } else {
                newArray[i] = ex.getStackTrace()[i - 1];
            }
        }
        ex.setStackTrace(newArray);
        return ex;
    }

    private static String getCustomMessage(Throwable ex) {
        String message;
        try {
            Store store = Store.getCurrentStore();
            UserAuth staff = UserAuth.getCurrentUserAuth();
            StringBuffer stringBuffer = new StringBuffer();
            Exception exception = new Exception();
            stringBuffer.append("\n").append("---------------  custom message start  ---------------").append("\n")
                    .append("store_gid:").append(store.getGid()).append("\n")
                    .append("store_name:").append(store.getName()).append("\n")
                    .append("staff_gid:").append(staff.getGid()).append("\n")
                    .append("staff_name:").append(staff.getName()).append("\n")
                    .append("city:").append(store.getCity()).append("\n")
                    .append("api_url:").append(ApiClient.getApiUrl()).append("\n")
                    .append("create_time:").append(DateUtils.getStringDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")).append("\n")
                    .append("---------------  custom message end   ---------------").append("\n");
            message = stringBuffer.toString();
        } catch (Exception e1) {
            ThrowableUtils.sendCrashManually(e1);
            message = "city is null";
        }

        return message;
    }

    /**
     * Each message becomes one frame, in order. No messages give an empty trace, and a null
     * message makes the StackTraceElement constructor throw NullPointerException.
     */
    public static Throwable newInstance(String... message) {
        StackTraceElement[] newArray = new StackTraceElement[message.length];
        for (int i = 0; i < newArray.length; i++) {
            StackTraceElement stackTraceElement = new StackTraceElement("ExceptionUtils", message[i], "ExceptionUtils.java", 21);
            newArray[i] = stackTraceElement;
        }
        CustomException customException = new CustomException();
        customException.setStackTrace(newArray);
        return customException;
    }

    /**
     * Extends Throwable directly, so catch (Exception) blocks do not catch it.
     */
    public static class CustomException extends Throwable { }

}
