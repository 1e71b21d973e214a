package app.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Library class under a project name: material's BottomSheetDialogFragment. */
public class SheetDialog extends BottomSheetDialogFragment {
}
