/*
 * Shows a list for one brew in a RecyclerView with export, filter, swipe and fast-scroll support.
 * onCreate repeats the tracker screen's setup (layout, toolbar, dark-mode and status bar, view
 * model through ViewModelFactory, brew id from the intent), then fills the list by observing the
 * brew's LiveData and the view model's midaTia LiveData. The adapter is built with a
 * CommentEditorLambda bound to this activity and kept in a field. onPause starts a saveEntries
 * coroutine in the activity's own scope each time the screen is paused.
 */
package com.raldalia.hydro.midaTiaActivity;

import android.app.Application;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.i_2;

import app.binding.BaseMidaTiaBinding;
import app.binding.MidaTiaBinding;

import brew.BrewDao;
import brew.BrewDatabaseCompanion;

import app.midatia.MidaTiaAdapter;
import app.midatia.MidaTiaClickHandler;
import app.midatia.MidaTiaUpdateLambda;
import app.midatia.MidaTiaViewModel;
import app.midatia.BrewSwipeCallback;
import app.midatia.CommentEditorLambda;
import app.midatia.FunctionObserver;
import app.midatia.SaveEntriesOnPauseJobKt;

import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;

import app.weldalia.ViewModelFactory;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

public final class MidaTiaActivity extends AppCompatActivity {

   public static final int STABILITY;

   /**
    * Set in onCreate; every later use checks it for null and throws, so nothing here can run on a
    * missing view.
    */
   public BaseMidaTiaBinding binding;

   public MidaTiaViewModel viewModel;

   /**
    * Created in onCreate and set on brewRecyclerView; it is public and kept after onCreate, so
    * other code holding the activity can reach the same adapter.
    */
   public MidaTiaAdapter adapter;

   /**
    * Main-dispatcher scope with a Job made for this instance; onPause launches its save jobs here.
    */
   public final CoroutineScope scope;

   static {
      STABILITY = 0;
   }

   public MidaTiaActivity() {
      CompletableJob job = JobKt.Job(null);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      mainDispatcher.getClass();
      this.scope = CoroutineScopeKt.CoroutineScope(i_2.s0(mainDispatcher, job));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Inflates the brew-list layout; the cast that follows fails with a ClassCastException if
      // the layout yields a class other than BaseMidaTiaBinding.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_brew_list);
      i_2.v("setContentView(...)", contentBinding);
      (this.binding = (BaseMidaTiaBinding) contentBinding).toolbar.setTitle(" ");
      BaseMidaTiaBinding currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      this.setSupportActionBar(currentBinding.toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      i_2.s(supportActionBar);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.toolbar.setNavigationOnClickListener(new MidaTiaClickHandler(this, 0));
      // Same handling as the tracker screen: -100 is the default when unset, 1 and 2 set the night
      // mode, -100 and -1 follow the configuration, and any other value changes nothing.
      int darkMode = this.getSharedPreferences("PrefSettings", 0).getInt("darkmode", -100);
      // Light mode uses dark status bar icons; where those are unavailable the status bar is painted black.
      statusBar: {
         if (darkMode != -100 && darkMode != -1) {
            if (darkMode != 1) {
               if (darkMode != 2) {
                  break statusBar;
               }
               AppCompatDelegate.setDefaultNightMode(2);
               break statusBar;
            }
            AppCompatDelegate.setDefaultNightMode(1);
            if (Build.VERSION.SDK_INT >= 23) {
               this.getWindow().getDecorView().setSystemUiVisibility(8192);
               break statusBar;
            }
         } else {
            if ((this.getBaseContext().getResources().getConfiguration().uiMode & 48) != 16) {
               break statusBar;
            }
            if (Build.VERSION.SDK_INT >= 23) {
               this.getWindow().getDecorView().setSystemUiVisibility(8192);
               break statusBar;
            }
         }
         Window window = this.getWindow();
         window.clearFlags(67108864);
         window.addFlags(Integer.MIN_VALUE);
         window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
      }
      BrewDatabaseCompanion databaseCompanion = BrewDatabase.Companion;
      Application application = this.getApplication();
      i_2.v("getApplication(...)", application);
      BrewDao brewDao = databaseCompanion.getInstance(application).brewDao();
      // Selector 1 makes this factory serve the list screen's view model.
      ViewModelFactory factory = new ViewModelFactory(brewDao, 1);
      MidaTiaViewModel listViewModel = this.viewModel = (MidaTiaViewModel) new ViewModelProvider(this, factory).get(MidaTiaViewModel.class);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // Hand the view model to the binding and schedule a rebind.
      MidaTiaBinding bindingImpl = (MidaTiaBinding) currentBinding;
      bindingImpl.viewModel = listViewModel;
      synchronized (bindingImpl) {
         bindingImpl.dirtyFlags |= 2L;
      }
      bindingImpl.notifyPropertyChanged(1);
      // executePendingBindings applies the new view model to the views right away instead of
      // waiting for the next frame.
      bindingImpl.executePendingBindings();
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.setLifecycleOwner(this);
      BaseBundle extras = this.getIntent().getExtras();
      if (extras != null) {
         MidaTiaViewModel extrasViewModel = this.viewModel;
         if (extrasViewModel == null) {
            i_2.M0("viewModel");
            throw null;
         }
         // An id the retained view model already holds wins over the extras; a missing "id" extra
         // reads as 0.
         if (extrasViewModel.brewId == -1L) {
            extrasViewModel.brewId = extras.getLong("id");
         }
      }
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so those
      // changes need no full relayout of the list.
      currentBinding.brewRecyclerView.setHasFixedSize(true);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.brewRecyclerView.setLayoutManager(layoutManager);
      MidaTiaAdapter listAdapter = this.adapter = new MidaTiaAdapter(new CommentEditorLambda(0, this));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.brewRecyclerView.setAdapter(listAdapter);
      MidaTiaViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      long brewId = currentViewModel.brewId;
      // Registered only after brewId is settled, because getBrewFlow is queried once with the id
      // current at this point.
      LiveData brewLiveData = currentViewModel.database.getBrewFlow(brewId);
      MidaTiaUpdateLambda brewUpdateLambda = new MidaTiaUpdateLambda(this, 0);
      brewLiveData.observe(this, new FunctionObserver(0, brewUpdateLambda));
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      LiveData listLiveData = currentViewModel.midaTia;
      MidaTiaUpdateLambda listUpdateLambda = new MidaTiaUpdateLambda(this, 1);
      listLiveData.observe(this, new FunctionObserver(0, listUpdateLambda));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.exportButton.setOnClickListener(new MidaTiaClickHandler(this, 1));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.filterButton.setOnClickListener(new MidaTiaClickHandler(this, 2));
      BrewSwipeCallback swipeCallback = new BrewSwipeCallback(0, this);
      // ItemTouchHelper passes swipe and drag gestures on brewRecyclerView rows to
      // BrewSwipeCallback.
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      itemTouchHelper.attachToRecyclerView(currentBinding.brewRecyclerView);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // Attach a fast scroller to the list.
      RecyclerView recyclerView = currentBinding.brewRecyclerView;
      // No reference to the new instance is kept; it is built only for its effect on recyclerView.
      // The default style tints the library's track and thumb with colorControlNormal/Activated.
      new FastScrollerBuilder(recyclerView).useDefaultStyle().build();
   }

   /**
    * The lambda ignores its scope parameter and calls saveEntries with this activity and the
    * continuation it is given.
    */
   @Override
   public final void onPause() {
      super.onPause();
      // Every pause launches a new saveEntries job in scope. Nothing here waits for or cancels an
      // earlier one.
      Function2 saveJob = (scope, continuation) -> SaveEntriesOnPauseJobKt.saveEntries(this, (Continuation) continuation);
      i_2.b0(this.scope, null, saveJob, 3);
   }
}
