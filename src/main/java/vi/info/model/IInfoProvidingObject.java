package vi.info.model;

/**
 * Interface for any object that wants to provide information to a collector.
 */
public interface IInfoProvidingObject
{
    /**
     * Adds information about the implementing object to the given collector.
     * 
     * @return true if information could be provided, false if no information is available.
     */
    boolean addInfo( IInfoCollector collector );
}
