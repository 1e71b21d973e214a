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

    public BrewDraft(String name, String mac) {
        this.name = name;
        this.mac = mac;
        // version starts at -1.0 while the other numbers start at 0. The text fields start
        // empty, not null.
        this.version = -1.0;
        this.calib = "";
        this.webhook = "";
        this.draftCalibFerm = "";
        this.draftCalibMulti = "";
    }
}
