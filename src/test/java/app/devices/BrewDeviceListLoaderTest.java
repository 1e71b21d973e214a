/*
 * Builds Home card rows by calling BrewDeviceListLoader.o directly with a devices JSON, two brews
 * and a HomeViewModel, and checks each row's name, date, gravity and temperature texts, including
 * that a missing device or reading gives empty strings and an empty devices string gives no rows.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldalia.hydro.database.BrewDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import brew.BrewData;
import brew.BrewRecord;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a Home card's texts are made from a stored brew and the saved devices. */
@RunWith(RobolectricTestRunner.class)
public class BrewDeviceListLoaderTest {

    @Test
    public void rowsTakeTheDeviceNameAndFormatGravityAndTemperature() {
        HomeViewModel model = new HomeViewModel(BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao());
        String devices = "{\"deviceArray\":[{\"name\":\"Floaty-1\",\"MAC\":\"AA:01\"}]}";
        BrewData read = new BrewData(7L, "AA:01", 1700568000L, "Stout",
                "{\"timeMillis\":0,\"gravity\":1.0,\"temperature\":20.5}", "", "", "-0.25", 2, true, "", false, 0L, false, -1);
        // Its MAC is not among the saved devices and it has no reading, so its row gets empty
        // name, gravity and temperature.
        BrewData fresh = new BrewData(8L, "AA:09", 1700568000L, "Saison", "", "", "", "0.0", 2, true, "", false, 0L, false, -1);
        List<BrewData> brews = Arrays.asList(read, fresh);
        Locale locale = Locale.getDefault();
        // French formats decimals with a comma, so the point in the asserted values shows that the
        // formatting ignores the default locale.
        Locale.setDefault(Locale.FRANCE);
        List<BrewRecord> rows;
        try {
            rows = (List<BrewRecord>) new BrewDeviceListLoader(devices, brews, model, null).o(Unit.INSTANCE);
        } finally {
            // Restored in finally, so a throwing loader cannot leave the French locale for later
            // tests.
            Locale.setDefault(locale);
        }
        BrewRecord first = rows.get(0);
        assertEquals(7L, first.id);
        // The start timestamp is shown as day/month/year.
        assertEquals("21/11/2023", first.dateStart);
        assertEquals("Floaty-1", first.hydroName);
        // Three decimals with a point whatever the locale; 20.5 - 0.25 = 20.25 rounds half up.
        assertEquals("1.000", first.gravity);
        assertEquals("20.3", first.temperature);
        BrewRecord second = rows.get(1);
        assertEquals("", second.hydroName);
        assertEquals("", second.gravity);
        assertEquals("", second.temperature);
        // Without saved devices no card is made.
        assertTrue(((List<?>) new BrewDeviceListLoader("", brews, model, null).o(Unit.INSTANCE)).isEmpty());
    }
}
