package com.raldalia.hydro.belleVio;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import brew.BrewMetrics;

/**
 * Anonymous TypeToken subclass keeps ArrayList<BrewMetrics> past erasure, so Gson can deserialize
 * the list.
 */
public final class BelleVioViewModel$initDataEntriesChart$2$fooType$1 extends TypeToken<ArrayList<BrewMetrics>> {
}
