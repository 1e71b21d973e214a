package aa;

/** Project name for kotlin.jvm.functions.Function2, with the Object arguments the coroutine classes use. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
