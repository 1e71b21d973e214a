package app.weldalia

import brew.BrewData

internal suspend fun WeldaLiaFetchCoroutine(viewModel: WeldaLiaViewModel): BrewData {
    val brew = viewModel.database.getBrew(viewModel.brewId)!!
    // Brews with at least three entries configure calibration with true.
    viewModel.calibration.configure(brew.brewCalib,(brew.brewCalibSupport >= 3))
    return brew
}
