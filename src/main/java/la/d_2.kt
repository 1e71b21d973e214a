/*
 * Builds a Handler that posts asynchronous messages for a given Looper and keeps a coroutine
 * dispatcher over one for the main looper. From API 28 it calls Handler.createAsync through
 * reflection. Below that it calls the three-argument constructor with async set to true and falls
 * back to a plain Handler when that constructor is absent. main is null if building its handler
 * throws.
 */
package la

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

public object d_2 {

    @Volatile
    private var choreographer: Choreographer? = null

    private val main: HandlerDispatcher? = runCatching {
        a(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    /**
     * Only NoSuchMethodException is caught, and only below API 28; other reflection failures reach
     * the caller.
     */
    public fun a(looper: Looper): Handler {
        // Creates an asynchronous handler through reflection
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsync = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            createAsync.invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    .newInstance(looper, null, true) as Handler
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent: fall back to a plain handler.
                Handler(looper)
            }
        }
    }

}
