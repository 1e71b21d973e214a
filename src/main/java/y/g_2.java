package y;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Short library name: ContextCompat (b = getColor, a = checkSelfPermission). */
public final class g_2 {
    public static int b(Context context, int id) { return ContextCompat.getColor(context, id); }
    public static int a(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }
}
