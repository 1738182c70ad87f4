package consent;

import androidx.annotation.RecentlyNonNull;

/** Error code and message. */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, @RecentlyNonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** Gets the error code. */
    public final int getErrorCode() {
        return this.errorCode;
    }

    /** Gets the error message. */
    @RecentlyNonNull
    public final String getMessage() {
        return this.message;
    }
}
