/*
 * Writes the entries held in the view model's midaTia value to a CSV file and returns Boolean.TRUE
 * on success or Boolean.FALSE otherwise. a rebuilds the job with a new continuation, and g runs a
 * and then o. o writes a header and one row per entry, closing the stream through
 * try-with-resources.
 */
package app.midatia;

import android.util.Log;
import brew.BrewMetrics;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ExportCsvJob extends u9.h_2 implements aa.p_2 {
    public final MidaTiaViewModel viewModel;
    public final File file;

    public ExportCsvJob(MidaTiaViewModel midaTiaViewModel, File file, s9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = midaTiaViewModel;
        this.file = file;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        return new ExportCsvJob(this.viewModel, this.file, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ExportCsvJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        Log.i("exportDataCSV", "enter");
        // The value is cast straight to ArrayList, so midaTia must hold an ArrayList of
        // BrewMetrics; any other type throws here, outside the try below.
        Object value = this.viewModel.midaTia.getValue();
        ba.i_2.s(value);
        ArrayList arrayList = (ArrayList) value;
        // An empty list returns FALSE before the file is opened, so an existing file is neither
        // created nor truncated.
        if (arrayList.isEmpty()) {
            return Boolean.FALSE;
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(this.file)) {
            fileOutputStream.write(ia.i_2.X0("Millis,Gravity (SG),Temperature (Celsius),Comments\n"));
            Iterator it = arrayList.iterator();
            // For example, timestamp 1000, gravity 1.05, temperature 20.5 and the comment He said
            // "hi" give the row 1000,1.05,20.5,"He said ""hi""", followed by a newline.
            while (it.hasNext()) {
                Object next = it.next();
                ba.i_2.v("next(...)", next);
                BrewMetrics brewMetrics = (BrewMetrics) next;
                // A null or empty comment is written as an empty field.
                // Any other is quoted, with its quotes doubled.
                Object commentText = "";
                CharSequence charSequence = brewMetrics.comment;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    commentText = "\"" + brewMetrics.comment.replace("\"", "\"\"") + "\"";
                }
                // Each row ends with an extra comma before the newline, so rows carry one more
                // field than the header.
                fileOutputStream.write(ia.i_2.X0(brewMetrics.timestamp + "," + brewMetrics.gravity + "," + brewMetrics.temperature + "," + commentText + ",\n"));
            }
            fileOutputStream.close();
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
