// 替身 (stand-in): replacement for FastLib's FastStackUtil, written from the app's calls.
package com.aries.library.fast.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BasisActivity pushes itself in onCreate and pops itself in onDestroy).
 */
public class FastStackUtil {

    private static final FastStackUtil INSTANCE = new FastStackUtil();

    private final List<Activity> mStack = new ArrayList<>();

    private FastStackUtil() {
    }

    public static FastStackUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        if (activity != null && !mStack.contains(activity)) {
            mStack.add(activity);
        }
    }

    /** The activity on top of the stack, or null. */
    public synchronized Activity getCurrent() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    public synchronized void pop(Activity activity) {
        mStack.remove(activity);
    }

    /**
     * Finishes and removes every stacked activity except {@code keep} (which stays open and on the
     * stack). With {@code keep == null} every activity is finished.
     */
    public void popAll(Activity keep) {
        List<Activity> toFinish;
        synchronized (this) {
            toFinish = new ArrayList<>(mStack);
            mStack.clear();
            if (keep != null && toFinish.remove(keep)) {
                mStack.add(keep);
            }
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
