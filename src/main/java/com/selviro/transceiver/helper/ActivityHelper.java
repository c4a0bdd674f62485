/*
 * Tracks open activities in one process-wide stack of weak references, so an entry never keeps a
 * screen alive. Activities are pushed as they open and removed or popped as they go. The finish
 * methods walk the stack to close screens by class, and containes checks for a live instance of a
 * class. Entries whose activity has been collected stay in the stack until finishAllExceptIt or
 * clearAll removes them, so count can include dead entries.
 */
package com.selviro.transceiver.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityHelper {

    private Stack<WeakReference<Activity>> mStack = new Stack<>();

    private ActivityHelper() {
    }


    public void push(Activity activity) {
        mStack.push(new WeakReference<>(activity));
    }


    public void pop() {
        // Throws EmptyStackException when nothing has been pushed, and drops the top entry
        // whichever activity it belongs to.
        mStack.pop();
    }


    public int count() {
        return mStack.size();
    }

    public void remove(Activity activity) {
        if (activity == null)
            return;
        for (WeakReference<Activity> wr : mStack) {
            if (activity == wr.get()) {
                // Returning right after the removal keeps the for-each iterator from advancing
                // over the changed stack, which would throw ConcurrentModificationException.
                mStack.remove(wr);
                return;
            }
        }
    }


    public void clearAll() {
        mStack.removeAllElements();
    }


    public void finishAll() {
        finishAllExceptIt(null);
    }

    public void finish(Class<? extends Activity> clazz) {
        for (WeakReference<Activity> weakReference : mStack) {
            Activity it = weakReference.get();
            // Compares exact classes, so subclasses of clazz are not finished, and the entry
            // itself stays in the stack.
            if (it != null && it.getClass() == clazz && !it.isDestroyed()) {
                it.finish();
            }
        }
    }

    public void finishAllExceptIt(Class<? extends Activity> clazz) {
        // An explicit iterator lets collected entries be removed safely during the walk.
        Iterator<WeakReference<Activity>> iterator = mStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity it = weakReference.get();
            if (it == null) {
                //已被回收的引用直接移除
                iterator.remove();
                continue;
            }

            // Activities of the excluded class are kept; a null clazz finishes every live
            // activity.
            boolean isExcluded = clazz != null && clazz == it.getClass();
            if (isExcluded)
                continue;

            // Skips activities that are already destroyed instead of calling finish on them again.
            if (it.isDestroyed())
                continue;
            it.finish();
        }
    }

    public boolean containes(Class<? extends Activity> clazz) {
        for (WeakReference<Activity> weakReference : mStack) {
            Activity it = weakReference.get();
            if (it != null && it.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    public static ActivityHelper getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialization makes that happen only once.
     */
    private static class Singleton {
        static final ActivityHelper INSTANCE = new ActivityHelper();
    }

    @Deprecated
    public Activity current() {
        // Index 0 is the earliest-pushed entry, because push appends to the end of the underlying
        // vector. An empty stack throws ArrayIndexOutOfBoundsException.
        return mStack.get(0).get();
    }
}
