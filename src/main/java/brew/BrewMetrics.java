package brew;

public final class BrewMetrics {
    public long timestamp;
    public double gravity;

    public double temperature;

    /**
     * scaledTemperature is a boxed Double and may be null. comment starts as an empty string, not null.
     */
    public Double scaledTemperature;

    public String comment;

    public BrewMetrics(long timestamp, double gravity, double temperature, Double scaledTemperature) {
        this.timestamp = timestamp;
        this.gravity = gravity;

        this.temperature = temperature;
        this.comment = "";
        this.scaledTemperature = scaledTemperature;
    }

    public final void setLabel(String label) {
        ba.i_2.w("<set-?>", label);

        this.comment = label;
    }
}
