package app.weldalia;

import android.content.DialogInterface;

/**
 * Negative-button handler. mode is stored but never read, and a click does nothing.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // None of the modes does anything on click.
    }
}
