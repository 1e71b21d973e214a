/*
 * Holds the two views of one device card, found once when the holder is built, so binding only
 * sets text and a click listener.
 */
package app.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.r1_2;

import com.raldalia.hydro.R;

import kotlinsupport.IntrinsicsKt;

public final class DeviceViewHolder extends r1_2 {
    public final ConstraintLayout cardView;
    public final TextView nameView;

    public DeviceViewHolder(View view) {
        super(view);
        // Both ids must exist in adapter_card_device, which DeviceAdapter inflates; the casts
        // expect a TextView and a ConstraintLayout.
        View findViewById = view.findViewById(R.id.card_device_name);
        IntrinsicsKt.checkExpression("findViewById(...)", findViewById);
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.const_adapter_card_device);
        IntrinsicsKt.checkExpression("findViewById(...)", findViewById2);
        this.cardView = (ConstraintLayout) findViewById2;
    }
}
