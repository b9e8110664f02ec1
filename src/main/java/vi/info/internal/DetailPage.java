/*
 * A content entry that adds top-level rows, a name and a header flag to its columns. The factory
 * names a page after its parent entry's text, or leaves the name null when the page is created on
 * its own.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.List;

import vi.info.model.IDetailEntry;
import vi.info.model.IDetailPage;

public class DetailPage extends ContentEntry implements IDetailPage
{
    private final List<IDetailEntry> detailEntries = new ArrayList<>();
    private final String name;
    private final boolean headerVisible;

    public DetailPage( String name, boolean headerVisible )
    {
        this.name = name;
        this.headerVisible = headerVisible;
    }

    @Override
    public List<IDetailEntry> getDetailEntries()
    {
        return detailEntries;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean isHeaderVisible()
    {
        return headerVisible;
    }
}
