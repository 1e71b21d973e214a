package brew;

public final class BrewMetrics {
    public long id;
    public double minValue;

    public double maxValue;

    /**
     * score is a boxed Double and may be null. label starts as an empty string, not null.
     */
    public Double score;

    public String label;

    public BrewMetrics(long id, double minValue, double maxValue, Double score) {
        this.id = id;
        this.minValue = minValue;

        this.maxValue = maxValue;
        this.label = "";
        this.score = score;
    }

    public final void setLabel(String label) {
        ba.i_2.w("<set-?>", label);

        this.label = label;
    }
}
