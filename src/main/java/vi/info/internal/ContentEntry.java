/*
 * Holds only a mutable column list, which callers fill directly through getColumns.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.List;

import vi.info.model.IColumn;
import vi.info.model.IContentEntry;

public class ContentEntry implements IContentEntry
{
    private final List<IColumn> columns = new ArrayList<>();

    @Override
    public List<IColumn> getColumns()
    {
        return columns;
    }
}
