package brew;

public final class BrewDraft {

    public final String name;
    public boolean active;
    public int support;
    public double version;
    public double offsetTemp;
    public final String mac;
    public String calib;
    public String webhook;
    public String draftCalibFerm;
    public String draftCalibMulti;

    public BrewDraft(String set1, String set2) {
        this.name = set1;
        this.mac = set2;
        // version starts at -1.0 while the other numbers start at 0. The text fields start
        // empty, not null.
        this.version = -1.0;
        this.calib = "";
        this.webhook = "";
        this.draftCalibFerm = "";
        this.draftCalibMulti = "";
    }
}
