package vi.info.model;

/**
 * A table of detail entries under named columns.
 */
public interface IDetailPage extends IContentEntry, IDetailEntryContainer
{
    String getName();

    boolean isHeaderVisible();
}
