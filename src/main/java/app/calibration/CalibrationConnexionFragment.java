/*
 * Inflates the calibration connection screen and hides its circular progress bar. It then gets the
 * CalibrationViewModel that belongs to the host activity and observes its progress value. A
 * FunctionObserver wraps a ConnectionStateHandler bound to that bar, so only the observer changes
 * the bar after setup. If the fragment has no activity, viewModel stays null and onViewCreated
 * throws.
 */
package app.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ba.IntrinsicsKt;

import com.raldalia.hydro.R;

import androidx.lifecycle.ViewModelProvider;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.midatia.FunctionObserver;
import app.coroutines.ConnectionStateHandler;

// Fragment pour paramètres de connexion

public final class CalibrationConnexionFragment extends Fragment {
    /**
     * Null until onViewCreated sets it. Because it comes from the activity's ViewModelProvider,
     * every fragment of the same activity gets this same instance.
     */
    public CalibrationViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntrinsicsKt.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        return inflater.inflate(R.layout.calibration_connexion_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        IntrinsicsKt.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            // Keyed on the activity rather than the fragment, so the instance outlives this
            // fragment's view.
            this.viewModel = new ViewModelProvider(mActivity).get(CalibrationViewModel.class);
        }
        CircularProgressBar ble_connect_bar = view.findViewById(R.id.progress_final_ble);
        // The bar starts invisible; after this point only the handler built below receives it.
        ble_connect_bar.setVisibility(View.INVISIBLE);
        final CalibrationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final FunctionObserver report = new FunctionObserver(4, new ConnectionStateHandler(3, ble_connect_bar));
            // Tied to the view lifecycle owner, so the observer is removed when the view is
            // destroyed and never touches a bar from a dead view.
            viewModel.progress.observe(this.getViewLifecycleOwner(), report);

        }else {
            // Reached only when getActivity() returned null; no observer has been registered at
            // this point.
            IntrinsicsKt.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
