package com.raldalia.hydro.belleVio;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import brew.BrewMetrics;

/**
 * This TypeToken subclass keeps ArrayList<BrewMetrics> past erasure, so Gson can deserialize
 * the list.
 */
public final class SizeCheckReadingsType extends TypeToken<ArrayList<BrewMetrics>> {
}
