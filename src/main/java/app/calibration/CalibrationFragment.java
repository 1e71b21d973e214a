package app.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldalia.hydro.R;
import com.google.android.material.textfield.TextInputEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.midatia.ClickDispatchListener;
import app.midatia.FunctionObserver;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.CombinedLambda;
import app.coroutines.ConnectionStateHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import app.runtime.KotlinRuntime;
import calibration.CalibrationCallback;

/**
 * CalibrationFragment is a dynamic fragment used in the Hydrometer calibration process.
 * It displays different UI layouts (multi-point calibration, one-point calibration, or accelerometer
 * calibration) based on the arguments passed to it. It handles RecyclerViews, user interactions,
 * and observes ViewModel streams for UI updates during discrete calibration steps.
 */
public final class CalibrationFragment extends Fragment {

    /**
     * The shared view model is assigned only in onViewCreated and only when the fragment is
     * attached to an activity. Otherwise every branch there throws through throwUninitialized.
     */
    public CalibrationViewModel viewModel; // Shared factory/viewmodel with the host activity
    public CalibrationAdapter adapter; // Adapter for the multi-point calibration list
    public boolean isMulti; // Flag determining which layout and logic branch to follow
    public boolean isAccel; // Flag indicating if we are performing accelerometer angle calibration
    public final CoroutineScope scope; // Scope for background tasks

    /**
     * Each fragment instance builds its own scope from the main dispatcher plus a fresh parent
     * job, so work launched here belongs to this fragment's job.
     */
    public CalibrationFragment() {
        CompletableJob job = JobKt.Job(null); // Create a parent job to manage coroutines
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainContext = Dispatchers.getMain();
        // getClass() is called only for its side effect: it throws a NullPointerException if the
        // main dispatcher holder is unset.
        mainContext.getClass();
        this.scope = CoroutineScopeKt.CoroutineScope(KotlinRuntime.plus(mainContext, job)); // Scope on the main dispatcher
    }

    /**
     * With no arguments or no "layoutmulti" key, isMulti and isAccel keep their current values and
     * the add-brew bottom sheet layout is inflated. onViewCreated then takes the one-point or
     * accelerometer branch.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // Inflate the specific layout for this calibration type
        KotlinRuntime.checkParameter("inflater", inflater); // Ensure non-null access
        if (this.getArguments() != null && this.requireArguments().containsKey("layoutmulti")) // Check if layoutmulti parameter was properly passed to bundle, which is used to determine which fragment layout to render
        {
            if (this.requireArguments().getBoolean("layoutmulti")) // If true, inflate the multi-point layout
            {
                isMulti = true;
                return inflater.inflate(R.layout.calibration_multi_fragment, container, false); // Standard multi-point interface
            } else {
                // Without "calibaccel", isAccel keeps whatever value it already had, which is
                // false on a new instance.
                if (this.requireArguments().containsKey("calibaccel")) { // Check for accelerometer calibration arguments
                    isAccel = this.requireArguments().getBoolean("calibaccel");
                }
                isMulti = false;
                return inflater.inflate(R.layout.calibration_onepoint_fragment, container, false); // Inflate the one-point layout (shared by accel calib)
            }
        }
        if (savedInstanceState != null)
        {
            savedInstanceState.containsKey("layout");
        }
        return inflater.inflate(R.layout.bottomsheet_add_brew, container, false); // Fallback inflation
    }

    /**
     * This must run after onCreateView, because it branches on isMulti and isAccel, which are set
     * there.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Ensure the view is not null
        KotlinRuntime.checkParameter("view",view);
        super.onViewCreated(view,savedInstanceState);

        // Extracting our shared parent context
        FragmentActivity parentActivity = this.getActivity();

        if (parentActivity != null)
        {
            // The ViewModel is obtained through the parent activity, so the activity and
            // its fragments share the same instance.

            ViewModelProvider modelFactory = new ViewModelProvider(parentActivity);
            viewModel = modelFactory.get(CalibrationViewModel.class);

        }


        if(this.isMulti)
        {
            // Views are looked up in the fragment's own layout.
            RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.recycler_multi_calibration);
            // This tells RecyclerView that content changes never resize the list itself, so item
            // updates can skip a full relayout.
            recyclerView.setHasFixedSize(true);
            this.getContext();

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(), 1, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            Button buttonFermentation=(Button)view.findViewById(R.id.button_calib_multi_fermentation);
            if (viewModel == null) {
                KotlinRuntime.throwUninitialized("viewModel");
                throw null;
            }
            Integer mode=(Integer)viewModel.mode.d();

            // Show the button unless the mode is 3. 0 = VISIBLE, 4 = INVISIBLE.
            if(mode==null || mode!=3)
            {
                buttonFermentation.setVisibility(0);
            }
            else
            {
                buttonFermentation.setVisibility(4);
            }

            ViewModelOwner viewModelOwner=new ViewModelOwner(this);
            adapter=new CalibrationAdapter(viewModelOwner);
            recyclerView.setAdapter(this.adapter);
            LoadDraftJob loadDraftJob=new LoadDraftJob(this,null);
            KotlinRuntime.launch(scope,null,loadDraftJob,3);

            // FIRST OBSERVER:
            CalibrationViewModel viewModel=this.viewModel;
            if (viewModel == null) {
                KotlinRuntime.throwUninitialized("viewModel");
                throw null;
            }
            // Observers are bound to the view's lifecycle owner rather than the fragment, so they
            // follow this view instance and not the fragment's longer life.
            androidx.lifecycle.LifecycleOwner lifecycleowner=this.getViewLifecycleOwner(); // bound to the view's lifecycle
            ConnectionStateHandler connectionState=new ConnectionStateHandler(1,this);
            FunctionObserver functionObserver=new FunctionObserver(2,connectionState);
            viewModel.deviceList.e(lifecycleowner,functionObserver);



            // SECOND OBSERVER:
            Button buttonMultiAdd=(Button)view.findViewById(R.id.button_calib_multi_add);

            // Input box for the reading
            TextInputEditText editTextMulti = (TextInputEditText) view.findViewById(R.id.edit_text_calib_multi);
            CircularProgressBar circularProgressBar=(CircularProgressBar)view.findViewById(R.id.marker_progress_calib_multi);

            buttonMultiAdd.setOnClickListener(new ClickDispatchListener(1,editTextMulti,this,view));
            CalibrationViewModel viewModel1=this.viewModel;
            if (viewModel1 == null) {
                KotlinRuntime.throwUninitialized("viewModel");
                throw null;
            }
            androidx.lifecycle.LifecycleOwner lifecycleowner1=this.getViewLifecycleOwner();
            // The multi-point and one-point branches both observe measuring with the same callback
            // class. The last argument selects the variant: 1 here, 2 in the one-point branch.
            CalibrationCallback calibrationCallback=new CalibrationCallback(buttonMultiAdd,circularProgressBar,editTextMulti,this,1);
            FunctionObserver measureObserver=new FunctionObserver(2,calibrationCallback);
            viewModel1.measuring.e(lifecycleowner1,measureObserver);
        }
        else
        {
            if (this.isAccel)
            {
                // The accelerometer and one-point branches reuse the multi-point ids for the
                // button and progress bar, because both inflate calibration_onepoint_fragment.
                Button button=(Button)view.findViewById(R.id.button_calib_multi_add);
                CircularProgressBar circularProgressBar=(CircularProgressBar)view.findViewById(R.id.marker_progress_calib_multi);
                ImageView imageView=(ImageView)view.findViewById(R.id.imageView_animation);
                TextView textView=(TextView)view.findViewById(R.id.textView_description_calib);
                textView.setText(R.string.calib_accel_description);

                // 4 is View.INVISIBLE, so the image keeps its space in the layout while hidden.
                imageView.setVisibility(4); // OFF

                ResetClickListener clickListener=new ResetClickListener(this,1);
                button.setOnClickListener((View.OnClickListener)clickListener);

                CalibrationViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    KotlinRuntime.throwUninitialized("viewModel");
                    throw null;
                }
                androidx.lifecycle.LifecycleOwner lifecycleowner=this.getViewLifecycleOwner();
                CombinedLambda combinedLambda=new CombinedLambda(2,button,circularProgressBar,imageView);
                FunctionObserver observer=new FunctionObserver(2,combinedLambda);
                // Accelerometer calibration watches offsetResult instead of measuring.
                // CalibrationReceiver sets offsetResult from an "O:" message.
                viewModel.offsetResult.e(lifecycleowner,observer);
                button.setVisibility(0);
            }
            else
            {
                Button buttonAdd=(Button)view.findViewById(R.id.button_calib_multi_add);
                CircularProgressBar circularProgressBar = (CircularProgressBar)view.findViewById(R.id.marker_progress_calib_multi);
                ImageView imageView=(ImageView)view.findViewById(R.id.imageView_animation);
                TextView textView=(TextView)view.findViewById(R.id.textView_description_calib);
                textView.setText(R.string.calib_onepoint_description);
                imageView.setVisibility(4);

                ResetClickListener resetClickListener=new ResetClickListener(this,0);
                buttonAdd.setOnClickListener((View.OnClickListener)resetClickListener);

                CalibrationViewModel viewModel2 = this.viewModel;
                if (viewModel2 == null) {
                    KotlinRuntime.throwUninitialized("viewModel");
                    throw null;
                }
                androidx.lifecycle.LifecycleOwner lifecycleowner=this.getViewLifecycleOwner();
                CalibrationCallback calibrationCallback=new CalibrationCallback( buttonAdd, circularProgressBar, this, imageView,2);
                FunctionObserver functionObserver=new FunctionObserver(2,calibrationCallback);
                viewModel2.measuring.e(lifecycleowner,functionObserver);

                buttonAdd.setVisibility(0);
            }
        }

    }

    static {
        defaultIndex=0;

    }

    public static final int defaultIndex;
}
