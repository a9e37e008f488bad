/*
 * Registers the app's one layout mapper, so that DataBindingUtil, through the merged mapper, finds
 * the binding class for each layout of this app.
 */
package androidx.databinding;

import com.britetro.eliaapro.LayoutDataBinderMapper;

/**
 * The mapper that DataBindingUtil loads. The data-binding compiler writes this class for each app;
 * here it hands every layout of the app to LayoutDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new LayoutDataBinderMapper());
    }
}
