package com.google.android.gms.internal.measurement;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Short library name (an R8 merge): Room's CursorUtil. */
public final class l4_2 {
    public static int p(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
