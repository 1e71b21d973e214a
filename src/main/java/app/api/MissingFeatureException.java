package app.api;

/** An exception that names a missing feature. */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final n3.d_2 feature;

    /** @param feature the missing feature. */
    public MissingFeatureException(n3.d_2 feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // Built on each call from the feature's string form.
        return "Missing " + feature;
    }
}
