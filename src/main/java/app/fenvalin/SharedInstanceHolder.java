package app.fenvalin;

import org.jetbrains.annotations.NotNull;

public abstract class SharedInstanceHolder {

    /**
     * Created once when the class loads. getShared always returns this same instance.
     */
    private static final @NotNull
    FenvaLin sSingle = new FenvaLin();

    public static FenvaLin getShared() {
        return sSingle;
    }
}
