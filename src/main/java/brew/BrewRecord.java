package brew;

/**
 * One card of the home and archive lists, built from a BrewData row. The texts start empty, not
 * null.
 */
public final class BrewRecord {
    public long id;
    public String title = "";
    public String dateStart = "";
    public String hydroMac = "";
    public String hydroName = "";
    public String gravity = "";
    public String temperature = "";
    public String data = "";
}
