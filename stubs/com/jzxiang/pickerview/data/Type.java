// Stand-in for com.jzxiang.pickerview.data.Type (TimePickerDialog library, served by no registry here).
package com.jzxiang.pickerview.data;

/**
 * The library's Type has more layouts than ALL; this stub has only ALL.
 */
public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
