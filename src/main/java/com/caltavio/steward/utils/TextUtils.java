/*
 * Static string helpers: emptiness checks, decimal rounding, an MD5 hex digest, copying map values
 * into a list and colouring a whole text.
 */
package com.caltavio.steward.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 输入框去掉首尾空格后是否为空
     */
    public static boolean isEmpty(EditText editText) {
        // Input made only of whitespace counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    /**
     * 四舍五入保留 digits 位小数
     */
    public static double handleDigit(int digits, double value) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 2.675 rounded to 2
        // digits gives 2.68.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 32 位小写 md5
     */
    public static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masks the signed byte to 0-255 and pads it to two hex digits, so 16 digest bytes
                // give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Wraps the checked exceptions so callers need no try block.
            throw new RuntimeException(e);
        }
    }

    public static <K, V> ArrayList<V> mapValuesToList(Map<K, V> map) {
        // Copies the values in the map's iteration order.
        return new ArrayList<>(map.values());
    }

    /**
     * 整段文字设成 color 颜色
     */
    public static CharSequence getColorText(String text, int color) {
        SpannableString spannable = new SpannableString(text);
        // With exclusive-exclusive bounds, text inserted at either end does not take the colour.
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
