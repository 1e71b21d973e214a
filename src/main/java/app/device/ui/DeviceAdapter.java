/*
 * Binds a list of BrewDraft devices to card rows built from adapter_card_device. items may be
 * null, and the count is then zero. Each bound row shows the second "-"-separated piece of the
 * device name and gets a new CalibrateClickListener for its position, which opens the management
 * dialog.
 */
package app.device.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import brew.BrewDraft;

import com.raldalia.hydro.R;

import java.util.ArrayList;

import kotlinsupport.IntrinsicsKt;

import kotlin.text.StringsKt;

public final class DeviceAdapter extends s0_2 {
    public final FragmentHolder owner;
    public ArrayList items;

    public DeviceAdapter(FragmentHolder fragmentHolder) {
        this.owner = fragmentHolder;
    }

    @Override
    public final void d(r1_2 holder, int i) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        ArrayList arrayList = this.items;
        BrewDraft brewDraft = arrayList != null ? (BrewDraft) arrayList.get(i) : null;
        IntrinsicsKt.checkNotNull(brewDraft);
        // Shows piece 1 of the name split on "-": for "ABC-12-x" the row shows "12". A name with
        // no "-" splits into one piece, so get(1) throws IndexOutOfBoundsException.
        deviceViewHolder.nameView.setText((CharSequence) StringsKt.split(brewDraft.name, new String[]{"-"}, false, 0).get(1));
        // A fresh listener is made on every bind, so a recycled row's listener always carries the
        // position it was last bound to.
        deviceViewHolder.cardView.setOnClickListener(new CalibrateClickListener(i, this));
    }

    @Override
    public final r1_2 e(RecyclerView recyclerView) {
        IntrinsicsKt.checkParameter("parent", recyclerView);
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_card_device, recyclerView, false);
        IntrinsicsKt.checkNotNull(inflate);
        return new DeviceViewHolder(inflate);
    }

    @Override
    public final int a() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        IntrinsicsKt.checkNotNull(arrayList);
        return arrayList.size();
    }
}
