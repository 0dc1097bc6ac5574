package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates (the data-binding compiler writes it into every app):
 * it hands layouts to the app's own mapper, which adds the base adapters' mapper as a dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gardetra.android.DataBinderMapperImpl());
    }
}
