package app.functions;

/** Library interface under a project name: kotlin.jvm.functions.Function2. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
