package com.raldalia.hydro.mainActivity.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;

import java.util.List;

import app.archive.BrewRecordAdapter;
import app.devices.AddBrewListener;
import app.devices.HomeListUpdaterKt;
import app.devices.HomeViewModel;
import app.devices.SheetClickListener;
import app.midatia.BrewSwipeCallback;
import app.weldalia.ViewModelFactory;
import brew.BrewDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The Home tab: one card per running brew, kept live from the database. A card opens the brew, a
 * swipe asks whether to archive (right) or delete (left) it, and the button adds a brew.
 */
public final class HomeFragment extends Fragment implements AddBrewListener {
    public HomeViewModel homeViewModel;
    public BrewRecordAdapter adapter;
    public RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        BrewDao brewDao = BrewDatabase.Companion.getInstance(requireContext()).brewDao();
        this.homeViewModel = new ViewModelProvider(this, new ViewModelFactory(brewDao, 5)).get(HomeViewModel.class);
        TextView tvEmpty = root.findViewById(R.id.textView_home_empty);
        this.mRecyclerView = root.findViewById(R.id.recycler_home);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Mode 1: active-brew cards. The recycler stays hidden until the first list is set.
        this.adapter = new BrewRecordAdapter(1);
        this.mRecyclerView.setAdapter(this.adapter);
        new ItemTouchHelper(new BrewSwipeCallback(this)).attachToRecyclerView(this.mRecyclerView);
        root.findViewById(R.id.button_add_brew).setOnClickListener(new SheetClickListener(1, this));
        this.homeViewModel.brewLiveData.observe(getViewLifecycleOwner(), brews -> {
            List list = (List) brews;
            if (list.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                this.mRecyclerView.setVisibility(View.GONE);
            } else {
                // The cards take their device names from the saved devices list.
                String devices = requireContext().getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
                BuildersKt.launch(this.homeViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> HomeListUpdaterKt.updateHomeList(this, devices, list, tvEmpty, (Continuation) continuation));
            }
        });
        return root;
    }
}
