/*
 * Holds one SQL text per type number for writes to brew_data_table, plus the binding of a BrewData
 * into the full-row INSERT. n() picks the text by type. t() fills positions 1 to 15 from the
 * BrewData fields, following the INSERT's column list.
 */
package brew;

import j.d_2;

import o1.a0_2;

import s1.h_2;

public final class BrewInsertAdapter extends d_2 {

    /**
     * Fixed at construction. Only 0, 1, 2, 4 and 5 have their own case in n(); any other value,
     * such as 3, falls to the brew_array_data update.
     */
    public final int type;

    @Override
    public final String n() {
        switch (type) {
            case 0:
                // nullif(?, 0) turns a bound brewId of 0 into NULL, so a BrewData with id 0 is not
                // written with a literal 0 key.
                return "INSERT OR ABORT INTO `brew_data_table` (`brewId`,`brew_mac`,`brew_reference_time`,`brew_title`,`brew_new_data`,`brew_array_data`,`brew_calib`,`brew_calib_temp`,`brew_calib_support`,`brew_status`,`brew_webhook`,`brew_webhook_status`,`brew_webhook_last_time`,`firebase_fcm_suscribe`,`quality_rating`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "DELETE FROM brew_data_table";
            case 2:
                return "UPDATE brew_data_table SET brew_title = ? WHERE brewId =?";
            case 4:
                return "UPDATE brew_data_table SET firebase_fcm_suscribe = ? WHERE brewId =?";
            case 5:
                return "UPDATE brew_data_table SET brew_new_data = ? WHERE brewId = ?";
            default:
                return "UPDATE brew_data_table SET brew_array_data = ? WHERE brewId =?";
        }
    }

    /**
     * Binds in the order of the type 0 column list. A null string goes to B with only its
     * position, and any other string goes to C with its value and position. Booleans become 1 or
     * 0; for example, brewStatus true binds 1 at position 10.
     */
    public final void t(h_2 statement, Object value) {
        BrewData video = (BrewData) value;
        statement.r(1, video.brewId);
        String brewMac = video.brewMac;
        if (brewMac == null) {
            statement.B(2);
        } else {
            statement.C(brewMac, 2);
        }
        statement.r(3, video.brewReferenceTime);

        String brewTitle = video.brewTitle;
        if (brewTitle == null) {
            statement.B(4);
        } else {
            statement.C(brewTitle, 4);
        }
        String brewNewData = video.brewNewData;
        if (brewNewData == null) {
            statement.B(5);
        } else {
            statement.C(brewNewData, 5);
        }
        String brewArrayData = video.brewArrayData;
        if (brewArrayData == null) {
            statement.B(6);
        } else {
            statement.C(brewArrayData, 6);
        }

        String brewCalib = video.brewCalib;
        if (brewCalib == null) {
            statement.B(7);
        } else {
            statement.C(brewCalib, 7);
        }
        String brewCalibTemp = video.brewCalibTemp;
        if (brewCalibTemp == null) {
            statement.B(8);
        } else {
            statement.C(brewCalibTemp, 8);
        }
        statement.r(9, video.brewCalibSupport);
        statement.r(10, video.brewStatus ? 1 : 0);
        String brewWebhook = video.brewWebhook;
        if (brewWebhook == null) {
            statement.B(11);
        } else {
            statement.C(brewWebhook, 11);
        }
        statement.r(12, video.brewWebhookStatus ? 1 : 0);
        statement.r(13, video.brewWebhookLastTime);
        statement.r(14, video.firebaseFcmSuscribe ? 1 : 0);
        statement.r(15, video.qualityRating);
    }

    /**
     * The one-argument form fixes the type at 0, the full-row INSERT.
     */
    public BrewInsertAdapter(a0_2 database) {
        super(database);
        type = 0;
        ba.i_2.w("database", database);
    }

    public BrewInsertAdapter(a0_2 database, int type) {
        super(database);
        this.type = type;
    }
}
