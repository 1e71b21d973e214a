/*
 * Builds the Archive tab's view: it gets the shared DAO, obtains ArchiveViewModel through
 * ViewModelFactory and observes brewLiveData. An empty list shows the empty text and hides the
 * recycler. A non-empty list reads the saved devices string and launches updateArchiveList in the
 * view model's scope, passing the fragment, that string, the list and the empty-text view.
 */
package com.raldalia.hydro.mainActivity.ui.archive;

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

import app.archive.ArchiveListUpdaterKt;
import app.archive.ArchiveViewModel;
import app.archive.BrewRecordAdapter;
import app.midatia.BrewSwipeCallback;
import app.weldalia.ViewModelFactory;
import brew.BrewDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The Archive tab: one card per archived brew. A card opens the brew; a left swipe asks whether
 * to delete it.
 */
public final class ArchiveFragment extends Fragment {
    public ArchiveViewModel archiveViewModel;
    public BrewRecordAdapter adapter;
    public RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_archive, container, false);
        BrewDao brewDao = BrewDatabase.Companion.getInstance(requireContext()).brewDao();
        // ViewModelProvider(this) scopes the view model to this fragment, so recreating the view
        // returns the same instance; the factory receives the DAO.
        this.archiveViewModel = new ViewModelProvider(this, new ViewModelFactory(brewDao, 4)).get(ArchiveViewModel.class);
        TextView tvEmpty = root.findViewById(R.id.textView_archive_empty);
        this.mRecyclerView = root.findViewById(R.id.recycler_archive);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Mode 0: archive cards. The recycler stays hidden until the first list is set.
        this.adapter = new BrewRecordAdapter(0);
        this.mRecyclerView.setAdapter(this.adapter);
        new ItemTouchHelper(new BrewSwipeCallback(1, this)).attachToRecyclerView(this.mRecyclerView);
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // avoids a second observer when onCreateView runs again.
        this.archiveViewModel.brewLiveData.observe(getViewLifecycleOwner(), brews -> {
            List list = (List) brews;
            // An empty list never launches the updater.
            if (list.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                this.mRecyclerView.setVisibility(View.GONE);
            } else {
                // The cards take their device names from the saved devices list.
                String devices = requireContext().getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
                // launch returns at once; the cards change only when updateArchiveList runs in the
                // coroutine, which gets devices as read here on the main thread.
                BuildersKt.launch(this.archiveViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ArchiveListUpdaterKt.updateArchiveList(this, devices, list, tvEmpty, (Continuation) continuation));
            }
        });
        return root;
    }
}
