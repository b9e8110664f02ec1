/*
 * A detail row that holds its cells and its own nested rows, which lets rows form a tree. Both
 * lists are returned live and are filled by callers.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.List;

import vi.info.model.IDetailCell;
import vi.info.model.IDetailEntry;

public class DetailEntry implements IDetailEntry
{
    private final List<IDetailEntry> detailEntries = new ArrayList<>();
    private final List<IDetailCell> cells = new ArrayList<>();

    @Override
    public List<IDetailEntry> getDetailEntries()
    {
        return detailEntries;
    }

    @Override
    public List<IDetailCell> getCells()
    {
        return cells;
    }
}
