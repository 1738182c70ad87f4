package consent;

import androidx.annotation.NonNull;

/** Error code and message. */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, @NonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** Gets the error code. */
    public final int getErrorCode() {
        return this.errorCode;
    }

    /** Gets the error message. */
    @NonNull
    public final String getMessage() {
        return this.message;
    }
}
