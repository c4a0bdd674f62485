package com.selviro.transceiver.util;

import android.app.Activity;

import com.selviro.transceiver.helper.ActivityHelper;

import java.util.Stack;

/**
 * Stack of the live activities, fed by BaseActivity. It also feeds helper.ActivityHelper, so both
 * registries hold the same activities.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Stack<Activity> mStack = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * This also pushes to ActivityHelper, so callers must not push the same activity there again.
     */
    public void addActivity(Activity activity) {
        mStack.push(activity);
        ActivityHelper.getInstance().push(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity not in the stack is ignored.
        mStack.remove(activity);
        ActivityHelper.getInstance().remove(activity);
    }

    /**
     * The most recently added activity, or null when none is live.
     */
    public Activity currentActivity() {
        return mStack.isEmpty() ? null : mStack.peek();
    }

    /**
     * Finishes every live activity; each one leaves the stack in its onDestroy.
     */
    public void popAllActivity() {
        // Until those onDestroy calls run, currentActivity can still return an activity that is
        // finishing.
        ActivityHelper.getInstance().finishAll();
    }
}
