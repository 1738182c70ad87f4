/*
 * Builds a table indexed by Lifecycle.Event ordinal: 1 for ON_PAUSE, 2 for ON_START, 3 for
 * ON_STOP, and 0 for every other event.
 */
package app.fenvalin;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {

    // 将 Lifecycle.Event 的 ordinal 映射为 switch 分支编号
    public static final int[] EVENT_BRANCHES;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // If the runtime Lifecycle class lacks one of these constants, NoSuchFieldError is
            // thrown; catching it leaves that slot 0 instead of failing class setup.
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        EVENT_BRANCHES = mapping;
    }
}
