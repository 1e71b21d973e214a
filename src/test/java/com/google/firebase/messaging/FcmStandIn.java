// Stand-in for the Firebase push host, which tests cannot reach: the FirebaseMessaging that
// FirebaseMessaging.getInstance() hands out once install() has run. A topic subscription is
// recorded here and succeeds at once; nothing reaches the network. (The build has no
// firebase-installations nor Play services, and no merged manifest that would register the real
// component.)
package com.google.firebase.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FcmStandIn extends FirebaseMessaging {
    /** The topics subscribed since install(). */
    public static final List<String> topics = new ArrayList<>();

    /** Never run: instances are made without FirebaseMessaging's constructor, which starts its sync. */
    private FcmStandIn() {
        super(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** A default FirebaseApp, built from options made here, whose FirebaseMessaging is this stand-in. */
    public static void install(Context context) {
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = context.getPackageName();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.metaData = new Bundle();
        discovery.metaData.putString("com.google.firebase.components:" + Registrar.class.getName(), ComponentRegistrar.class.getName());
        shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        topics.clear();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:1000:android:0000").setApiKey("local").setProjectId("hydro-local").setGcmSenderId("1000").build());
    }

    /** Found by FirebaseApp through the discovery service's metadata above. */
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
