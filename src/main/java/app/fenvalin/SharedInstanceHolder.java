/*
 * Creates one AdManager when the class initializes; getShared() and getInstance() both return that
 * same object.
 */
package app.fenvalin;

import org.jetbrains.annotations.NotNull;

public abstract class SharedInstanceHolder {

    private static final @NotNull
    AdManager sSingle = new AdManager();

    public static AdManager getShared() {
        return sSingle;
    }

    public static AdManager getInstance() {
        return sSingle;
    }
}
