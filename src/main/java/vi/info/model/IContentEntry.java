package vi.info.model;

import java.util.List;

/**
 * What an entry shows in its detail area.
 */
public interface IContentEntry
{
    List<IColumn> getColumns();
}
