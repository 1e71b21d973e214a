package com.raldalia.hydro.weldaLiaTracker;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import brew.BrewMetrics;

/**
 * Gson type token that keeps the BrewMetrics element type of the list at runtime.
 */
public final class WeldaLiaTrackerViewModel$initDataEntriesChart$2$fooType$1 extends TypeToken<ArrayList<BrewMetrics>> {}
