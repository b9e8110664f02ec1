package vi.info.model;

import java.util.List;

/**
 * One row of a detail page, which may hold nested rows.
 */
public interface IDetailEntry extends IDetailEntryContainer
{
    List<IDetailCell> getCells();
}
