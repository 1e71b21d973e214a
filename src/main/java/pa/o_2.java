package pa;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Short library name: the main dispatcher loader (a = Dispatchers.getMain()). */
public final class o_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
