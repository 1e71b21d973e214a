/*
 * Keeps one calibration row's SG text, RAW text and delete button, looked up once from the row
 * view, plus the owning adapter that the delete click uses to reach the fragment.
 */
package app.calibration;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.r1_2;

import com.raldalia.hydro.R;

public final class DeviceViewHolder extends r1_2 {
    public final CalibrationAdapter adapter;
    public final TextView rawText;
    public final TextView sgText;
    public final ImageButton deleteButton;

    public DeviceViewHolder(CalibrationAdapter calibrationAdapter, View view) {
        super(view);
        this.adapter = calibrationAdapter;
        TextView sgtxt = (TextView) view.findViewById(R.id.txt_sg_adapter);
        this.sgText = sgtxt;
        TextView rawtxt = (TextView) view.findViewById(R.id.txt_raw_adapter);
        this.rawText = rawtxt;
        ImageButton removeBtn = (ImageButton) view.findViewById(R.id.imageButton_delete_adapter);
        this.deleteButton = removeBtn;
    }
}
