/*
 * Builds the calibration menu screen and wires its controls to the activity-scoped
 * CalibrationViewModel. The status value is observed to update the angle text view, and a switch
 * button gets a ClickDispatchListener that holds the text view, this fragment and the button. Each
 * of five menu rows gets a CalibrationMenuClickListener with its own option number from 0 to 4.
 * That listener reads viewModel back from this fragment, so viewModel must be set here before any
 * row can be clicked. The constructor also builds a coroutine scope from the main dispatcher and a
 * fresh job.
 */
package app.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ba.IntrinsicsKt;

import com.raldalia.hydro.R;

import app.midatia.ClickDispatchListener;
import app.midatia.FunctionObserver;
import app.coroutines.ConnectionStateHandler;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

// Fragment pour le menu de calibration

public final class CalibrationMainFragment extends Fragment {
    /**
     * Always 0, assigned in the static initializer; CalibrationMenuClickListener reads it at the
     * start of each of its branches.
     */
    public static final int ROOT_INDEX;
    public CalibrationViewModel viewModel;
    /**
     * Built once per fragment instance in the constructor and final afterwards; coroutines
     * launched in it share the job created there.
     */
    public final CoroutineScope scope;

    static {
        ROOT_INDEX = 0;
    }

    public CalibrationMainFragment() {
        // The job gets no parent, so cancelling this scope does not depend on any other job.
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Dereferencing mainDispatcher here makes a null dispatcher fail with NullPointerException
        // before the scope is built.
        mainDispatcher.getClass();
        // Coroutines launched in scope run on the main dispatcher under the job created above.
        this.scope = CoroutineScopeKt.CoroutineScope(IntrinsicsKt.plus(mainDispatcher, job));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntrinsicsKt.checkNotNullParameter("inflater", inflater);
        return inflater.inflate(R.layout.calibration_main_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        IntrinsicsKt.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            // Returns the same instance that CalibrationConnexionFragment gets when both run in
            // one activity.
            this.viewModel = new ViewModelProvider(mActivity).get(CalibrationViewModel.class);
        }
        TextView txtAngleCalibration = view.findViewById(R.id.txt_angle_calibration);
        final CalibrationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Registered with the view lifecycle, so updates to txtAngleCalibration stop when the
            // view is destroyed.
            final FunctionObserver report_2 = new FunctionObserver(5, new ConnectionStateHandler(4, txtAngleCalibration));
            viewModel.status.observe(this.getViewLifecycleOwner(), report_2);
            // Ajouter management de changement de pour afficher angle valeur ou Poid Spécifique
            final Button btnSwitchAngleCalibration = view.findViewById(R.id.button_switch_angle_calibration);
            // The button starts with the calib_switch_SG label. Its listener receives the text
            // view, this fragment and the button itself.
            btnSwitchAngleCalibration.setText(this.getString(R.string.calib_switch_SG));
            btnSwitchAngleCalibration.setOnClickListener(new ClickDispatchListener(2, txtAngleCalibration, this, btnSwitchAngleCalibration));

            final ConstraintLayout cl_1 = view.findViewById(R.id.constraintLayout_accelerometer);
            // The option number picks the branch in CalibrationMenuClickListener: 0 sets mode 5, 1
            // sets mode 2, 2 sets mode 3, and 3 enqueues "offset".
            cl_1.setOnClickListener(new CalibrationMenuClickListener(this, 0));

            final ConstraintLayout cl_2 = view.findViewById(R.id.constraintLayout_one_point);
            cl_2.setOnClickListener(new CalibrationMenuClickListener(this, 1));

            final ConstraintLayout cl_3 = view.findViewById(R.id.constraintLayout_multi);
            cl_3.setOnClickListener(new CalibrationMenuClickListener(this, 2));

            final ConstraintLayout cl_4 = view.findViewById(R.id.constraintLayout_ferm_calib);
            cl_4.setOnClickListener(new CalibrationMenuClickListener(this, 3));


            final ConstraintLayout cl_5 = view.findViewById(R.id.constraintLayout_remove_calib);
            // Option 4 has no case of its own in CalibrationMenuClickListener; it reaches the default
            // branch there.
            cl_5.setOnClickListener(new CalibrationMenuClickListener(this, 4));
        } else {
            // Thrown when getActivity() returned null; at that point none of the listeners above
            // are attached.
            IntrinsicsKt.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

}
