/*
 * Two-argument lambda whose caseId picks one of two unrelated jobs. Case 0 handles a tapped brew
 * row: it opens a bottom sheet, fills it with the row's comment and wires its save button to
 * MidaTiaClickDispatch. Any other caseId treats the call as one fold step over a coroutine context
 * element. That step compares the element with the collecting context of a SafeCollector and
 * returns an updated count.
 */
package app.midatia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldalia.hydro.R;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.dialog.CancelableDialog;
import brew.BrewMetrics;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class CommentEditorLambda extends Lambda implements Function2 {

    /**
     * 0 selects the comment editor; any other value selects the context check.
     */
    public final int caseId;
    /**
     * Must be a MidaTiaActivity for case 0 and a SafeCollector otherwise; it is cast only inside
     * invoke.
     */
    public final Object captured;

    public CommentEditorLambda(int caseId, Object captured) {
        super(2);
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseId) {
            case 0:
                final BrewMetrics hydroData = (BrewMetrics) first;
                // The position arrives boxed as a Number from the adapter's onItemClick call.
                int position = ((Number) second).intValue();
                MidaTiaActivity activity = (MidaTiaActivity) captured;
                CancelableDialog dialog = new CancelableDialog(activity);
                View sheet = activity.getLayoutInflater().inflate(R.layout.bottom_add_comment, null);
                final TextInputLayout commentLayout = (TextInputLayout) sheet.findViewById(R.id.textinput_bottom_add_comment);
                View saveButton = (Button) sheet.findViewById(R.id.button_save_comment_bottom);
                String comment = hydroData.comment;
                // noComment is 0 only for a comment that is non-null and non-empty, so a null or
                // "" comment leaves the input blank.
                int noComment = (comment != null && comment.length() != 0) ? 0 : 1;
                if (noComment == 0) {
                    EditText editText = commentLayout.getEditText();
                    editText.getText().append(hydroData.comment);
                }

                MidaTiaClickDispatch listener = new MidaTiaClickDispatch(activity, dialog, hydroData, commentLayout, position);
                saveButton.setOnClickListener(listener);
                dialog.setContentView(sheet);
                dialog.show();
                return Unit.INSTANCE;
            default:
                // Counts the context elements and checks that emissions come from the collecting coroutine
                int count = ((Number) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext.Key<?> key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) this.captured).collectContext.get(key);
                // For the Job key, the walk goes up from the emitting job through the parent
                // handles of ScopeCoroutine jobs. It stops at collectJob or at the first job that
                // is not a ScopeCoroutine, and a missing parent handle ends it with null.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job job = (Job) element;
                    Job parent = null;
                    while (job != null) {
                        if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                            parent = job;
                            break;
                        }

                        JobSupport support = (JobSupport) job;
                        ChildHandle handle = support.getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            job = handle.getParent();
                            continue;
                        }

                        job = null;
                    }

                    // Any other stopping point throws. On a match, count rises only if collectJob
                    // is non-null, so a null collectJob met by a null walk result leaves count as
                    // it was.
                    if (parent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    } else {
                        if (collectJob != null) {
                            count += 1;
                        }
                    }

                    return count;
                }

                // For other keys a matching element adds 1 and a differing one sets
                // Integer.MIN_VALUE, which later additions keep negative: match, mismatch, match
                // gives 1, then MIN_VALUE, then MIN_VALUE + 1.
                if (element != collectElement) {
                    count = Integer.MIN_VALUE;
                } else {
                    count += 1;
                }

                return count;

        }
    }
}
