package app.callback;

import android.view.View;

/** The data-binding click callback target (generated OnClickListener.Listener). */
public interface ClickHandler {
    void _internalCallbackOnClick(int sourceId, View view);
}
