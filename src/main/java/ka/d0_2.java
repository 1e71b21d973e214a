package ka;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Short library name: kotlinx.coroutines.Dispatchers (b = IO). */
public final class d0_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
