/*
 * A Gson exclusion strategy built from two classes. Values whose type is exactly the first class
 * are skipped, and so is every field declared in the second class.
 */
package com.caltavio.steward.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson 序列化时跳过 excludedThisClass 类型的值，以及 excludedThisClassFields 中声明的字段
 */
public class SpecificClassExclusionStrategy implements ExclusionStrategy {

    private final Class<?> excludedThisClass;
    private final Class<?> excludedThisClassFields;

    public SpecificClassExclusionStrategy(Class<?> excludedThisClass, Class<?> excludedThisClassFields) {
        this.excludedThisClass = excludedThisClass;
        this.excludedThisClassFields = excludedThisClassFields;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Exact equality; subclasses of the excluded class are still serialised.
        return clazz.equals(excludedThisClass);
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Matches the declaring class, so only fields written in that class are dropped; inherited
        // fields and subclasses' own fields stay.
        return f.getDeclaringClass().equals(excludedThisClassFields);
    }
}
