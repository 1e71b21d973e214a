package callbacks;

import androidx.databinding.PropertyChangeRegistry;

import kotlin.jvm.functions.Function0;

/**
 * Creates the property-change callback list of BluetoothViewModel when it is first needed.
 */
public final class CallbackRegistryFactory implements Function0<PropertyChangeRegistry> {
    public static final CallbackRegistryFactory INSTANCE = new CallbackRegistryFactory();

    @Override
    public final PropertyChangeRegistry invoke() {
        return new PropertyChangeRegistry();
    }
}
