/*
 * Save handler of the comment bottom sheet built by CommentEditorLambda. On a click it creates an
 * UpdateCommentJob from the activity, the edited BrewMetrics, the comment input layout and the row
 * position, then hands the job to ba.i_2.b0 with the activity's scope and dismisses the sheet.
 */
package app.midatia;

import android.view.View;

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.dialog.CancelableDialog;
import brew.BrewMetrics;

public final class MidaTiaClickDispatch implements View.OnClickListener {

    public final MidaTiaActivity activity;
    public final CancelableDialog bottomSheet;
    public final BrewMetrics brew;
    public final TextInputLayout commentLayout;
    public final int position;

    public MidaTiaClickDispatch(MidaTiaActivity activity, CancelableDialog bottomSheet, BrewMetrics brew, TextInputLayout commentLayout, int position) {
        super();
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.brew = brew;
        this.commentLayout = commentLayout;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TextInputLayout commentLayout = this.commentLayout;
        int position = this.position;
        MidaTiaActivity activity = this.activity;
        CancelableDialog bottomSheet = this.bottomSheet;
        BrewMetrics brew = this.brew;
        // The input layout itself is passed, not its current text, and the last argument is null.
        UpdateCommentJob job = new UpdateCommentJob(activity, brew, commentLayout, position, null);
        ba.i_2.b0(activity.scope, null, job, 3);
        bottomSheet.dismiss();
    }
}
