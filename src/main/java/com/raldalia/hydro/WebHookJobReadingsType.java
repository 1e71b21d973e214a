/*
 * Gson TypeToken subclass capturing the ArrayList<BrewMetrics> generic type.
 */
package com.raldalia.hydro;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import brew.BrewMetrics;

public final class WebHookJobReadingsType extends TypeToken<ArrayList<BrewMetrics>> {}
