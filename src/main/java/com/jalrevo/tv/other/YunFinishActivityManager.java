/*
 * A base activity class whose subclasses share one static stack. Activities enter the stack
 * through addActivity and leave it when finished through these methods.
 */
package com.jalrevo.tv.other;

import android.app.Activity;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.Stack;

/**
 * Activity 基类：用一个静态栈记录存活的 Activity，可关闭当前、指定或全部 Activity。
 */
public class YunFinishActivityManager extends RxFragmentActivity {

    /**
     * Static, so every subclass uses the same stack, and an activity that is never removed stays
     * referenced here.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    //入栈
    public void addActivity(Activity activity) {
        // Adding the same activity twice leaves two entries, and remove takes out only the first.
        activityStack.add(activity);
    }

    //出栈，并在它还没有结束时结束它
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    //结束当前(最后入栈的) Activity
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently added activity, which these methods treat as the
            // current one.
            finishActivity(activityStack.lastElement());
        }
    }

    //结束全部 Activity
    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // The isFinishing check skips activities that are already closing, so finish is not
            // called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
