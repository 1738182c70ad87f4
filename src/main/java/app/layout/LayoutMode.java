package app.layout;

/**
 * Five fixed instances. Values lists them by the ordinal each one was given, so index 1 is the
 * scaling variant and index 4 is MatchLayout.
 */
public final class LayoutMode {
    public static final LayoutMode Translate = new LayoutMode(0, true, false);
    public static final LayoutMode FixedBehind = new LayoutMode(2, false, false);
    public static final LayoutMode FixedFront = new LayoutMode(3, true, false);
    public static final LayoutMode MatchLayout = new LayoutMode(4, true, false);
    public static final LayoutMode[] values;

    public final boolean front;
    public final boolean scale;

    static {
        // The scaling variant has no field of its own; it is only reachable through values.
        LayoutMode scaleMode = new LayoutMode(1, true, true);
        values = new LayoutMode[] { Translate, scaleMode, FixedBehind, FixedFront, MatchLayout };
    }

    // The ordinal is passed in but not stored.
    public LayoutMode(int ordinal, boolean front, boolean scale) {
        this.front = front;
        this.scale = scale;
    }
}
