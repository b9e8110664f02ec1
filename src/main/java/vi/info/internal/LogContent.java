/*
 * Keeps a log content's items in a list that callers fill directly, with columns inherited from
 * ContentEntry.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.List;

import vi.info.model.ILogContent;
import vi.info.model.ILogItem;

public class LogContent extends ContentEntry implements ILogContent
{
    private final List<ILogItem> logItems = new ArrayList<>();

    @Override
    public List<ILogItem> getLogItems()
    {
        // The live list is returned, so callers add items to it.
        return logItems;
    }
}
