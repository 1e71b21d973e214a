// Stand-in for a library internal that cannot be had: Firebase ComponentRegistrarProcessor.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
