package app.callback;

import android.view.View;

/** The data-binding click listener (generated OnClickListener): hands the click to its handler. */
public final class ClickListener implements View.OnClickListener {
    public final int sourceId;
    public final ClickHandler handler;

    public ClickListener(int sourceId, ClickHandler handler) {
        this.sourceId = sourceId;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }
}
