package a3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** Short library name: R8-merged statics (a = default body of ViewModelProvider.Factory.create(Class, CreationExtras)). */
public final class a_2 {
    public static ViewModel a(ViewModelProvider.Factory factory, Class cls, CreationExtras extras) { return factory.create(cls); }
    public static String n(String a, String b) { return kotlin.jvm.internal.Intrinsics.stringPlus(a, b); }
}
