/*
 * Acts as either a ViewModel factory or a task-completion listener, chosen by the int type given
 * at construction, with one value field whose meaning follows that type. Types 0 and 1 hold a
 * Context and build ScanViewModel or BluetoothViewModel. Type 2, set by the initializer-array
 * constructor, builds through ViewModelInitializer entries and needs CreationExtras. As a
 * listener, type 0 releases a CountDownLatch and other types resume a coroutine continuation with
 * the task's outcome.
 */
package app.task;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.concurrent.CountDownLatch;

import app.devices.ScanViewModel;

import app.device.ui.BluetoothViewModel;

import kotlinx.coroutines.CancellableContinuation;

import androidx.lifecycle.viewmodel.ViewModelInitializer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ComponentFactory implements OnCompleteListener, ViewModelProvider.Factory {

    /**
     * Its runtime type must fit the type code: a Context, a CountDownLatch, a
     * CancellableContinuation or a ViewModelInitializer array, since the casts below throw
     * ClassCastException otherwise.
     */
    public final Object value;

    public final int type;

    public ComponentFactory(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        int i = this.type;
        Object context = this.value;
        switch (i) {
            case 0:
                ba.i_2.w("modelClass", cls);
                // isAssignableFrom accepts ScanViewModel or any supertype, so a request for
                // ViewModel.class still yields a ScanViewModel, while an unrelated class throws.
                if (cls.isAssignableFrom(ScanViewModel.class)) {
                    return new ScanViewModel((Context) context);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            case 1:
                ba.i_2.w("modelClass", cls);
                if (cls.isAssignableFrom(BluetoothViewModel.class)) {
                    return new BluetoothViewModel((Context) context);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            default:
                ba.i_2.w("modelClass", cls);
                // Type 2 stores initializers rather than a Context, so it can only build through
                // the two-argument create.
                throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        }
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls, CreationExtras extras) {
        // Types 0 and 1 ignore the extras and build from the Context they were given.
        switch (this.type) {
            case 0:
                return create(cls);
            case 1:
                return create(cls);
            default:
                // The last initializer registered for the class wins
                ViewModel viewModel = null;
                // Every matching initializer is invoked in array order, not only the last, so
                // earlier ones still run; a match whose result is not a ViewModel resets viewModel
                // to null.
                for (ViewModelInitializer initializer : (ViewModelInitializer[]) this.value) {
                    if (ba.i_2.c(initializer.getClazz$lifecycle_viewmodel_release(), cls)) {
                        Object created = initializer.getInitializer$lifecycle_viewmodel_release().invoke(extras);
                        viewModel = created instanceof ViewModel ? (ViewModel) created : null;
                    }
                }
                // Reached when nothing matched or the last match returned a non-ViewModel.
                if (viewModel == null) {
                    throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
                }
                return viewModel;
        }
    }

    @Override // i4.d_2
    public final void onComplete(Task task) {
        Object result;
        switch (this.type) {
            // Only signals completion; the task's result and failure are not read.
            case 0:
                ((CountDownLatch) this.value).countDown();
                return;
            default:
                Exception exception = task.getException();
                if (exception == null) {
                    // Checked only after the exception test; a cancelled task cancels the
                    // continuation with a null cause instead of resuming it.
                    if (task.isCanceled()) {
                        ((CancellableContinuation) this.value).cancel(null);
                        return;
                    } else {
                        result = task.getResult();
                    }
                } else {
                    // A failed task resumes the continuation with whatever F returns for the
                    // exception.
                    result = ba.i_2.F(exception);
                }
                ((CancellableContinuation) this.value).resumeWith(result);
        }
    }

    public ComponentFactory(Context context, int i) {
        this.type = i;
        if (i != 1) {
            this.value = context;
        } else {
            this.value = context;
        }
    }

    /**
     * Always type 2; the array reference is stored as given.
     */
    public ComponentFactory(ViewModelInitializer[] initializers) {
        this.type = 2;
        ba.i_2.w("initializers", initializers);
        this.value = initializers;
    }
}
