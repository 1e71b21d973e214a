package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, under Robolectric: starts an activity of the app (MainActivity unless
 * -Dactivity names another), with the extras of -Dextras (key=value pairs split by commas; a
 * number is a long, key:int=1 an int, key:string=1 a string), lets it draw and saves a PNG of the
 * screen to -Dpng (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.raldalia.hydro.mainActivity.MainActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] keyValue = pair.split("=", 2);
            String[] keyType = keyValue[0].split(":", 2);
            String type = keyType.length > 1 ? keyType[1] : keyValue[1].matches("-?\\d+") ? "long" : "string";
            if (type.equals("int")) {
                intent.putExtra(keyType[0], Integer.parseInt(keyValue[1]));
            } else if (type.equals("long")) {
                intent.putExtra(keyType[0], Long.parseLong(keyValue[1]));
            } else {
                intent.putExtra(keyType[0], keyValue[1]);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // What the system does at start: the manifest's provider starts the default FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raldalia.hydro.firebaseinitprovider");
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher: " + name + " drawn to " + png.getAbsolutePath());
    }
}
