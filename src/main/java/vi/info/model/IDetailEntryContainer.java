package vi.info.model;

import java.util.List;

/**
 * A detail page or detail entry holding detail entries.
 */
public interface IDetailEntryContainer
{
    List<IDetailEntry> getDetailEntries();
}
