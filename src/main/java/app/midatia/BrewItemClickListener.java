/*
 * Forwards a click on a bound list row to the adapter's onItemClick, passing the row's BrewMetrics
 * and the position captured when the row was bound.
 */
package app.midatia;

import android.view.View;

import brew.BrewMetrics;

public final class BrewItemClickListener implements View.OnClickListener {

    public final MidaTiaAdapter adapter;
    public final BrewMetrics item;
    /**
     * Fixed at bind time; the adapter builds a new listener on every bind.
     */
    public final int position;

    public BrewItemClickListener(MidaTiaAdapter adapter, BrewMetrics item, int position) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MidaTiaAdapter adapter = this.adapter;
        BrewMetrics item = this.item;
        adapter.onItemClick.invoke(item, position);
    }
}
