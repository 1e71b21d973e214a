/*
 * Binds the calibration pairs held in items, each a HashMap with SG and RAW keys, into inflated
 * rows. Each bind also gives the row's delete button a fresh code-0 ActionClickListener, so the
 * delete confirmation reaches the owning fragment.
 */
package app.calibration;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import com.raldalia.hydro.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class CalibrationAdapter extends s0_2 {
    public final ViewModelOwner owner;
    public final ArrayList items;

    public CalibrationAdapter(ViewModelOwner viewModelOwner) {
        this.owner = viewModelOwner;
        this.items = new ArrayList();
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void d(r1_2 holder, int i) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;

        // If items is empty nothing is bound, and the row keeps whatever text and listener it
        // already had.
        if (!this.items.isEmpty()) {
            Object item = this.items.get(i);
            ba.i_2.v("get(...)", item);
            HashMap hashMap = (HashMap) item;
            deviceViewHolder.sgText.setText(String.valueOf(hashMap.get("SG")));
            deviceViewHolder.rawText.setText(String.valueOf(hashMap.get("RAW")));
            deviceViewHolder.deleteButton.setOnClickListener(new ActionClickListener(deviceViewHolder.adapter, 0, deviceViewHolder));

        }
    }

    @Override
    public final r1_2 e(RecyclerView recyclerView) {
        ba.i_2.w("parent", recyclerView);
        // attachToRoot is false, so the RecyclerView only supplies layout parameters for the new
        // row view.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_calibation_recycler, recyclerView, false);
        ba.i_2.s(inflate);
        return new DeviceViewHolder(this, inflate);
    }
}
