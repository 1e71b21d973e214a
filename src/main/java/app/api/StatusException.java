package app.api;

import com.google.android.gms.common.api.Status;

/** An exception that carries a status result. */
public class StatusException extends Exception {
    /** The status used to build this StatusException. */
    public final Status status;

    /** @param status the status; its code and message form the exception message. */
    public StatusException(Status status) {
        // A null l leaves the text after the colon empty, so the message never reads "null".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
