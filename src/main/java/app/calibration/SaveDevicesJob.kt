package app.calibration

/** Envoie une commande vide à la sonde sélectionnée. */
class SaveDevicesJob(private val owner: CalibrationMainFragment) {
    suspend fun execute() {
        val vm = owner.viewModel
        // Only an empty command goes out; nothing is read or stored here.
        vm.sendCommand(vm.selectedMac, "")
    }
}
