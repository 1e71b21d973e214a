/*
 * Gson TypeToken subclass capturing the ArrayList<BrewMetrics> generic type.
 */
package com.raldalia.hydro.weldaLiaTracker;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import brew.BrewMetrics;

public final class ChartEntriesReadingsType extends TypeToken<ArrayList<BrewMetrics>> {}
