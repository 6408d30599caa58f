/*
 * Keeps a static stack of live activities that callers push and remove as activities are created
 * and destroyed. Finishing an activity takes it off the stack first and then calls finish(). Also
 * wraps starting an activity by class, with optional extras.
 */
package com.caltavio.steward.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Stack;

/**
 * 界面栈：BaseActivity 在 onCreate 中 addActivity，在 onDestroy 中 removeActivity。
 * finishActivity 会立即出栈，所以之后的 currentActivity() 是下面那个界面。
 */
public class ActivityUtils {

    /**
     * Insertion order is opening order, so the last element is the top.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（最后打开）的界面
     */
    public static Activity currentActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    public static void startActivity(Activity activity, Class<?> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    public static void startActivity(Activity activity, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 结束栈顶的界面
     */
    public static void finishActivity() {
        finishActivity(activityStack.lastElement());
    }

    public static void finishActivity(Activity activity) {
        // Removing before finish() clears the entry at once; a later removeActivity from onDestroy
        // finds nothing to remove.
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 结束栈中所有这个类的界面
     */
    public static void finishActivity(Class<?> clz) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match only; subclasses are not finished.
            if (activity.getClass().equals(clz)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // Pops from the top down, so the newest activity is finished first.
            activityStack.pop().finish();
        }
    }
}
