package app.midatia

import com.raldalia.hydro.R
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope

/** Export into a file created along with its folder: ExportCsvJob on Dispatchers.IO, then the result message. */
internal suspend fun exportCsvNewFile(
    flag: Ref.BooleanRef,
    activity: MidaTiaActivity,
    OBFCsv: File,
) {
    val viewModel = activity.viewModel
    // Stores ExportCsvJob's result in the caller's flag. The message is chosen from it after the
    // IO work finishes.
    flag.element = withContext(Dispatchers.IO, ExportCsvJob(viewModel, OBFCsv, null) as suspend CoroutineScope.() -> Boolean)
    Snackbar.make(activity.binding.root, if (flag.element) R.string.export_success else R.string.export_error, Snackbar.LENGTH_LONG).show()
}
