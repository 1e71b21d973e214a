package z;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Short library name: ContextCompat (b = getDrawable). */
public final class b_2 {
    public static Drawable b(Context context, int id) { return ContextCompat.getDrawable(context, id); }
}
