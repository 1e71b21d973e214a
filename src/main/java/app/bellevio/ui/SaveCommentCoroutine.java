/*
 * Attaches a comment to the reading whose timestamp equals timeMillis. If that reading is the
 * current live one, the comment is written into the brewNewData JSON and the metrics label. The
 * stored history in brewArrayData is then parsed with Gson, and the first entry with a matching
 * timestamp gets the label. The history is serialized back into the record, which is written
 * through the DAO only when such an entry was found. It returns TRUE on every path that completes.
 */
package app.bellevio.ui;

import com.raldalia.hydro.belleVio.SaveCommentReadingsType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import brew.BrewDao;
import brew.BrewData;
import brew.BrewMetrics;
import kotlin.collections.CollectionsKt;
import continuation.ContinuationRef;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import runtime.RuntimeUtils;
import unit.UnitValue;
import ui.BelleVioViewModel;

public final class SaveCommentCoroutine extends SuspendBlock implements BinaryFunction {
    final BrewData brew;
    final String comment;
    final long timeMillis;
    final BelleVioViewModel viewModel;

    public SaveCommentCoroutine(long timeMillis, BelleVioViewModel belleVioViewModel, BrewData brewData, String comment, ContinuationRef continuation) {
        super(2, continuation);
        this.timeMillis = timeMillis;
        this.viewModel = belleVioViewModel;
        this.brew = brewData;
        this.comment = comment;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new SaveCommentCoroutine(this.timeMillis, this.viewModel, this.brew, this.comment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveCommentCoroutine) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // The live-reading update happens only on an exact timestamp match, and it changes
            // only the in-memory record and metrics.
            if (this.timeMillis == this.viewModel.metrics.timestamp) {
                JSONObject jSONObject = new JSONObject(this.brew.brewNewData);
                jSONObject.put("comment", this.comment);
                String jSONObject2 = jSONObject.toString();
                this.brew.brewNewData = jSONObject2;
                this.viewModel.metrics.setLabel(this.comment);
            }
            String str = this.brew.brewArrayData;
            // With no stored history it returns before any database write, so a brewNewData change
            // made above is not saved here.
            if ((str.length() > 0 ? 1 : 0) == 0) {
                return Boolean.TRUE;
            }
            Gson gson = new Gson();
            ArrayList arrayList = (ArrayList) gson.fromJson(str, new SaveCommentReadingsType().getType());
            RuntimeUtils.checkNotNull(arrayList);
            if (arrayList.isEmpty()) {
                return Boolean.TRUE;
            }
            // toList copies the list but not its elements, so setLabel on a found entry changes
            // the same object held in arrayList, which is then serialized.
            Iterator it = CollectionsKt.toList(arrayList).iterator();
            boolean found = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BrewMetrics brewMetrics = (BrewMetrics) it.next();
                if (brewMetrics.timestamp == this.timeMillis) {
                    brewMetrics.setLabel(this.comment);
                    found = true;
                    break;
                }
            }
            // The history is written back into the record even when nothing matched, but only a
            // match triggers updateBrew.
            String json = gson.toJson(arrayList);
            this.brew.brewArrayData = json;
            if (found) {
                ((BrewDao) this.viewModel.database).updateBrew(this.brew);
            }
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
