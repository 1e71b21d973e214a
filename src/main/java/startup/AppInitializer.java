/*
 * Creates the components listed in a metadata Bundle. A key is collected when its value equals the
 * androidx_startup string and its class implements Initializer. initializeComponent walks depth
 * first: it builds each class with its no-arg constructor, creates its dependencies before calling
 * create, and caches results in initializedComponents, so each class is created once per instance.
 * The initializing set holds the classes on the current path, and seeing one of them again fails
 * with IllegalStateException.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.raldalia.hydro.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
  public static final Object lock = new Object();
  public static volatile AppInitializer instance;

  public final Context appContext;
  public final HashSet discoveredClasses;
  public final HashMap initializedComponents;

  /**
   * The volatile field lets the fast path skip the lock. The second check inside the lock stops
   * two threads from each building an instance. The first caller's context becomes the application
   * context.
   */
  public static AppInitializer getInstance(Context context) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public AppInitializer(Context context) {
    appContext = context.getApplicationContext();
    discoveredClasses = new HashSet();
    initializedComponents = new HashMap();
  }

  public final void discoverInitializers(Bundle bundle) {
      try {
        String providerName = appContext.getString(R.string.androidx_startup);

        if (bundle != null) {
          HashSet initializing = new HashSet();
          for (String key : bundle.keySet()) {
            String value = bundle.getString(key, null);
            if (providerName.equals(value)) {
              // Class.forName runs before the Initializer check, so a matching key that names no
              // class ends the whole discovery in RuntimeException.
              Class clazz = Class.forName(key);
              if(startup.Initializer.class.isAssignableFrom(clazz)){
                discoveredClasses.add(clazz);
              }
            }
          }

          // One initializing set is shared across the whole pass. discoveredClasses keeps classes
          // from earlier calls, but those are served from the cache.
          for(Object clazz : discoveredClasses){
            initializeComponent((Class) clazz, initializing);
          }
        }
      }
      catch (ClassNotFoundException e){
        throw new RuntimeException(e);
      }
  }

  public final Object initializeComponent(
    Class clazz, HashSet initializing) {
    boolean tracing = Trace.isEnabled();
    try {
      if (tracing) {
        Trace.beginSection(clazz.getSimpleName());
      }

      if (initializing.contains(clazz)) {
        String message = String.format(
          "Cannot initialize %s. Cycle detected.", clazz.getName()
        );
        throw new IllegalStateException(message);
      }

      Object result;
      if (!initializedComponents.containsKey(clazz)) {
        initializing.add(clazz);
        try {
          Initializer initializer = (Initializer)clazz.getDeclaredConstructor().newInstance();
          List dependencies = initializer.dependencies();

           if (!dependencies.isEmpty()) {
            for (Object dependency : dependencies) {
              // For example, if A lists B: A enters initializing, then B is created and cached,
              // then A's create runs. If B also listed A, B's walk would find A in initializing
              // and throw.
              if (!initializedComponents.containsKey(dependency)) {
                initializeComponent((Class) dependency, initializing);
              }
            }
          }

          result = initializer.create(appContext);
          initializing.remove(clazz);
          initializedComponents.put(clazz, result);
        } catch (Throwable throwable) {
          throw new RuntimeException(throwable);
        }
      } else {
        result = initializedComponents.get(clazz);
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}
