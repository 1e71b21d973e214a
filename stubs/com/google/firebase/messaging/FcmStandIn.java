// Stand-in for the Firebase push server, which cannot be had here: the FirebaseMessaging that
// FirebaseMessaging.getInstance() hands out. AndroidManifest.xml names its Registrar to Firebase's
// ComponentDiscoveryService (the library manifests are not merged), and FirebaseInitProvider starts
// the default FirebaseApp from res/values/push_host.xml. Nothing reaches a network: the server's side
// of a topic subscription accepts the topic, records it and succeeds; only a test's own call clears
// reachable, and then a subscription fails as it does when the server cannot be reached.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FcmStandIn extends FirebaseMessaging {
    /** Whether the push server answers; only tests clear it. */
    public static boolean reachable = true;
    /** The topics subscribed while it answers. */
    public static final List<String> topics = new ArrayList<>();

    /** Never run: the instance is made without FirebaseMessaging's constructor, which starts its sync. */
    private FcmStandIn() {
        super(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public Task<Void> subscribeToTopic(String topic) {
        if (!reachable) {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** Found by FirebaseApp through the discovery service's metadata in the manifest. */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            try {
                Class<?> unsafe = Class.forName("sun.misc.Unsafe");
                Field field = unsafe.getDeclaredField("theUnsafe");
                field.setAccessible(true);
                Object instance = unsafe.getMethod("allocateInstance", Class.class).invoke(field.get(null), FcmStandIn.class);
                return List.of(Component.of((FirebaseMessaging) instance, FirebaseMessaging.class));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
