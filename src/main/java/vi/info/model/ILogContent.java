package vi.info.model;

import java.util.List;

/**
 * A content listing log items.
 */
public interface ILogContent extends IContentEntry
{
    List<ILogItem> getLogItems();
}
