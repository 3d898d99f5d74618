package androidx.databinding;

/**
 * Stand-in for the app's generated mapper (no data-binding compiler runs here): gathers the
 * modules' mappers; each pulls in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalletia.base.DataBinderMapperImpl());
        addMapper(new com.dalletia.base.view.DataBinderMapperImpl());
        addMapper(new com.belrivel.pxreader.DataBinderMapperImpl());
    }
}
