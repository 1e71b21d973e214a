/*
 * Holds the SQL text and the bindings for either deleting or fully rewriting one brew_data_table
 * row keyed by brewId. type picks the case in both n() and u(), so the text and the bound
 * positions agree: type 0 has one placeholder, and any other type has sixteen.
 */
package brew;

import o1.a0_2;
import o1.g_2;

import s1.h_2;

public final class BrewUpdateAdapter extends g_2 {

    /**
     * 0 selects the delete by brewId, and every other value selects the full UPDATE OR ABORT.
     */
    public final int type;

    public BrewUpdateAdapter(a0_2 database, int type) {
        super(database);
        this.type = type;
    }

    @Override
    public final String n() {
        switch (this.type) {
            case 0:
                return "DELETE FROM `brew_data_table` WHERE `brewId` = ?";
            default:
                // OR ABORT makes a constraint conflict fail this statement. SET brewId = ?
                // receives the same brewId that is bound as the WHERE key, so the row keeps its
                // id.
                return "UPDATE OR ABORT `brew_data_table` SET `brewId` = ?,`brew_mac` = ?,`brew_reference_time` = ?,`brew_title` = ?,`brew_new_data` = ?,`brew_array_data` = ?,`brew_calib` = ?,`brew_calib_temp` = ?,`brew_calib_support` = ?,`brew_status` = ?,`brew_webhook` = ?,`brew_webhook_status` = ?,`brew_webhook_last_time` = ?,`firebase_fcm_suscribe` = ?,`quality_rating` = ? WHERE `brewId` = ?";
        }
    }

    /**
     * For type 0 only position 1 is bound, since the delete needs nothing but the key. Otherwise
     * positions 1 to 15 follow the SET list; for example, a BrewData with brewId 7 binds 7 at
     * positions 1 and 16 and rewrites row 7 in place.
     */
    public final void u(h_2 statement, BrewData video) {
        switch (this.type) {
            case 0:
                statement.r(1, video.brewId);
                return;
            default:
                statement.r(1, video.brewId);
                String brewMac = video.brewMac;
                // A null string is bound through B with only its position, and a non-null one
                // through C with its value and position.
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
                // Booleans are stored as 1 or 0, so brewStatus true binds 1 at position 10.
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
                // The trailing parameter is the WHERE clause key
                statement.r(16, video.brewId);
                return;
        }
    }

}
