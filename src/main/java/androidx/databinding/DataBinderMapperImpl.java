package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this name: it merges the app's mapper
 * (com.raldalia.hydro.DataBinderMapperImpl, which brings the base adapters' mapper with it).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.raldalia.hydro.DataBinderMapperImpl());
    }
}
