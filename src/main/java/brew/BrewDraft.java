package brew;

public final class BrewDraft {

    public final String label;
    public boolean isAligned;
    public int timeSpent;
    public double timeElapsed;
    public double reading;
    public final String temp;
    public String notes;
    public String duration;
    public String description;
    public String comment;

    public BrewDraft(String set1, String set2) {
        this.label = set1;
        this.temp = set2;
        // timeElapsed starts at -1.0 while the other numbers start at 0. The text fields start
        // empty, not null.
        this.timeElapsed = -1.0;
        this.notes = "";
        this.duration = "";
        this.description = "";
        this.comment = "";
    }
}
