/*
 * Builds the device list for the add-recipe sheet. It reads the MACs of brews whose brew_status is
 * 1 from the brew database and parses the device array saved as JSON in "PrefHydrometer" into
 * BrewDraft objects. It then flags the drafts whose MAC matches an active one and sorts the
 * result. g makes a fresh copy through a and runs its o with Unit, so each run works on its own
 * instance bound to the same fragment. A failure in the query or in the JSON parsing leaves o
 * through sneakyThrow instead of being returned.
 */
package app.devices;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.calibration.ModeComparator;
import app.sorting.KeyExtractor;
import brew.BrewDao;
import brew.BrewDraft;
import com.raldalia.hydro.database.BrewDatabase;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class DeviceListLoader extends u9.h_2 implements aa.p_2 {
    /**
     * Supplies the Context for both the database instance and the preferences lookup.
     */
    public final AddRecipeSheet fragment;

    public DeviceListLoader(AddRecipeSheet addRecipeSheet, s9.d_2 continuation) {
        super(2, continuation);
        this.fragment = addRecipeSheet;
    }

    @Override
    public final s9.d_2 a(Object obj, s9.d_2 continuation) {
        return new DeviceListLoader(this.fragment, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((DeviceListLoader) a(obj, (s9.d_2) obj2)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        try {
            Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(obj);
            AddRecipeSheet addRecipeSheet = this.fragment;
            BrewDao brewDao = (BrewDao) BrewDatabase.Companion.getInstance(addRecipeSheet.requireContext()).getBrewDao();
            String GET_ALL_ISACTIVE = "SELECT brew_mac FROM brew_data_table WHERE brew_status = 1";
            ArrayList items_;
            // The query has no bind arguments, so the count is 0. It is handed back in the finally
            // block together with the cursor.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(GET_ALL_ISACTIVE, 0);
            o1.a0_2 sqlDatabase = brewDao.database;
            sqlDatabase.b();
            Cursor query = DBUtil.query(sqlDatabase, acquire, false, null);
            try {
                // The row count only presizes the list; rows are then read in cursor order.
                int count = query.getCount();
                items_ = new ArrayList(count);
                while (query.moveToNext()) {
                    // A null brew_mac value is kept as a null entry rather than skipped.
                    items_.add(query.isNull(0) ? null : query.getString(0));
                }
            } finally {
                // Runs even if reading a row throws, so the cursor is closed and the acquired
                // query is always released.
                query.close();
                acquire.release();
            }
            ArrayList items = new ArrayList();
            // A missing key yields the empty default, which skips parsing entirely and returns an
            // empty list.
            String devices = addRecipeSheet.requireContext().getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
            if (!(devices == null || devices.length() == 0)) {
                // Expects an object whose deviceArray holds one object per device; getJSONArray
                // and getJSONObject throw if the stored text has another shape.
                JSONArray jSONArray = new JSONObject(devices).getJSONArray("deviceArray");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ba.i_2.v("getJSONObject(...)", jSONObject);
                    // name and MAC are required: if either is missing, getString throws and the
                    // whole load is aborted.
                    String string = jSONObject.getString("name");
                    ba.i_2.v("getString(...)", string);
                    String string2 = jSONObject.getString("MAC");
                    ba.i_2.v("getString(...)", string2);
                    BrewDraft brewDraft = new BrewDraft(string, string2);
                    // Without a version key, the draft keeps whatever version the BrewDraft
                    // constructor gave it.
                    if (jSONObject.has("version")) {
                        brewDraft.version = jSONObject.getDouble("version");
                    }
                    if (jSONObject.has("calib")) {
                        String string3 = jSONObject.getString("calib");
                        ba.i_2.v("getString(...)", string3);
                        brewDraft.calib = string3;
                    } else {
                        brewDraft.calib = "";
                    }
                    double d = 0.0d;
                    // offset_temp is read as text and parsed: "0.5" gives 0.5, and a missing key
                    // leaves 0.0. Non-numeric text throws NumberFormatException.
                    if (jSONObject.has("offset_temp")) {
                        String string4 = jSONObject.getString("offset_temp");
                        ba.i_2.v("getString(...)", string4);
                        d = Double.parseDouble(string4);
                    }
                    brewDraft.offsetTemp = d;
                    if (jSONObject.has("webhook")) {
                        String string5 = jSONObject.getString("webhook");
                        ba.i_2.v("getString(...)", string5);
                        brewDraft.webhook = string5;
                    } else {
                        brewDraft.webhook = "";
                    }
                    // A device saved without a support entry gets 2.
                    brewDraft.support = jSONObject.has("support") ? jSONObject.getInt("support") : 2;
                    // mark devices that already have an active brew
                    if (!items_.isEmpty()) {
                        // The loop does not stop at the first match, so a MAC returned twice just
                        // sets active again.
                        Iterator it = items_.iterator();
                        while (it.hasNext()) {
                            String mac = (String) it.next();
                            if (ba.i_2.c(mac, brewDraft.mac)) {
                                brewDraft.active = true;
                            }
                        }
                    }
                    items.add(brewDraft);
                }
                // With zero or one draft nothing is sorted; otherwise the comparator built from
                // KeyExtractor(5) and 1 sets the order.
                if (!items.isEmpty()) {
                    KeyExtractor keyExtractor = new KeyExtractor(5);
                    ModeComparator comparator = new ModeComparator(keyExtractor, 1);
                    if (items.size() > 1) {
                        Collections.sort(items, comparator);
                    }
                }
            }
            // Example: one saved device with only name and MAC yields a single draft with calib
            // "", webhook "", offsetTemp 0.0 and support 2. It is active only if its MAC came back
            // from the query.
            return items;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
