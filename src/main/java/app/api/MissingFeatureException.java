package app.api;

/** An exception that names a missing feature. */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final com.google.android.gms.common.Feature feature;

    /** @param feature the missing feature. */
    public MissingFeatureException(com.google.android.gms.common.Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // Built on each call from the feature's string form.
        return "Missing " + feature;
    }
}
