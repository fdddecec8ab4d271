// Stand-in for androidx data binding's DataBinderMapper (data binding is not served): the base of
// the generated mappers, which list the mappers they depend on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
