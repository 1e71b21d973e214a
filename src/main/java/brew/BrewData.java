/*
 * Plain row holder whose public fields each match one brew_data_table column; the initial values
 * mirror the column defaults ('0', 2, -1) in the CREATE TABLE.
 */
package brew;

/**
 * One row of brew_data_table, in column order. The text columns are NOT NULL, so each string
 * starts as "".
 */
public final class BrewData {
    /**
     * Primary key, from the AUTOINCREMENT column brewId.
     */
    public long brewId;
    public String brewMac = "";
    public long brewReferenceTime;
    public String brewTitle = "";
    public String brewNewData = "";
    public String brewArrayData = "";
    public String brewCalib = "";
    /**
     * Kept as text, not a number, with column default '0'.
     */
    public String brewCalibTemp = "0";
    public int brewCalibSupport = 2;
    /**
     * Booleans are INTEGER columns, so they are stored as 0 or 1.
     */
    public boolean brewStatus;
    public String brewWebhook = "";
    public boolean brewWebhookStatus;
    public long brewWebhookLastTime;
    public boolean firebaseFcmSuscribe;
    /**
     * -1 equals the column default of quality_rating.
     */
    public int qualityRating = -1;

    /**
     * One argument per column, in table order; every field, defaults included, is set from these.
     */
    public BrewData(long brewId, String brewMac, long brewReferenceTime, String brewTitle, String brewNewData,
                    String brewArrayData, String brewCalib, String brewCalibTemp, int brewCalibSupport,
                    boolean brewStatus, String brewWebhook, boolean brewWebhookStatus, long brewWebhookLastTime,
                    boolean firebaseFcmSuscribe, int qualityRating) {
        this.brewId = brewId;
        this.brewMac = brewMac;
        this.brewReferenceTime = brewReferenceTime;
        this.brewTitle = brewTitle;
        this.brewNewData = brewNewData;
        this.brewArrayData = brewArrayData;
        this.brewCalib = brewCalib;
        this.brewCalibTemp = brewCalibTemp;
        this.brewCalibSupport = brewCalibSupport;
        this.brewStatus = brewStatus;
        this.brewWebhook = brewWebhook;
        this.brewWebhookStatus = brewWebhookStatus;
        this.brewWebhookLastTime = brewWebhookLastTime;
        this.firebaseFcmSuscribe = firebaseFcmSuscribe;
        this.qualityRating = qualityRating;
    }
}
