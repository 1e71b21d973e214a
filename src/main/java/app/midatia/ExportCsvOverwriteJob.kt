/*
 * Runs ExportCsvJob for the given file on Dispatchers.IO and keeps its Boolean result in the
 * shared flag. It then reports success or failure in a snackbar.
 */
package app.midatia

import com.raldalia.hydro.R
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope

/** Export-to-CSV job: the same export on Dispatchers.IO, then the result message. */
internal suspend fun exportCsvOverwrite(
    flag: Ref.BooleanRef,
    activity: MidaTiaActivity,
    OBFCsv: File,
) {
    val viewModel = activity.viewModel
    // The caller's BooleanRef holds the result once withContext returns.
    flag.element = withContext(Dispatchers.IO, ExportCsvJob(viewModel, OBFCsv, null) as suspend CoroutineScope.() -> Boolean)
    // Runs back on the launching scope's dispatcher, after the IO work finishes.
    Snackbar.make(activity.binding.root, if (flag.element) R.string.export_success else R.string.export_error, Snackbar.LENGTH_LONG).show()
}
