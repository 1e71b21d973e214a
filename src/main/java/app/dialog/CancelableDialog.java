package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Library class under a project name: material's BottomSheetDialog. */
public class CancelableDialog extends BottomSheetDialog {
    public CancelableDialog(Context context) { super(context); }
    public CancelableDialog(Context context, int theme) { super(context, theme); }
}
