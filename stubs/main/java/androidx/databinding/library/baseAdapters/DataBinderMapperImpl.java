// Stand-in for data binding's base-adapters mapper (data binding is not served): a mapper with
// no layouts and no dependencies.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
