package vi.info.model;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Extends IAdaptable, so callers can ask a collector for other types through getAdapter. Entries
 * are gathered through the addInformation overloads and reach the view only when one of the post
 * methods is called. postOrUpdateInformation reuses an earlier post, and existOldPostInformation
 * reports whether one exists. The level returned by getLogLevel can be set directly or recomputed
 * from the gathered entries.
 */
public interface IInfoCollector extends IAdaptable
{
    /**
     * Creates a new plain information (and the needed sub information entries) and adds it to the collector.
     * <p>
     * The given text and properties are concatenated and stored as name.
     * </p>
     *
     * @param text
     *            The text to build the information name.
     * @param theLogLevel
     *            The log level of the information.
     * @param properties
     *            The list of properties to build the information name.
     * @param furtherProperties
     *            Further properties to build the information name.
     */
    void addInformation( String text, LogLevel theLogLevel, List<String> properties, Object... furtherProperties );

    /**
     * Creates a new plain information (and the needed sub information entries) and adds it to the collector.
     *
     * @param text
     *            The text to build the information name.
     * @param theLogLevel
     *            The log level of the information.
     * @param furtherText
     *            A further text to build the information name.
     * @param properties
     *            The properties to build the information name.
     */
    void addInformation( String text, LogLevel theLogLevel, String furtherText, Object properties );

    /**
     * Creates a new detail information (and detail page with columns and detail entries) and adds it to the collector.
     *
     * @param header
     *            The header of the detail information(and the detail page header column).
     * @param theLogLevel
     *            The log level of the information.
     * @param subEntries
     *            The list with sub entries header names.
     * @param detailContent
     *            The context data to show in the detail view.
     */
    void addInformation( String header, LogLevel theLogLevel, List<String> subEntries, ITreeDetailsContent detailContent );

    /**
     * Sets the name for this information collector.
     */
    void setInfoName( String name );

    /**
     * Sets the given log level for this information collector.
     */
    void setLogLevel( LogLevel theLogLevel );

    /**
     * Returns either the level set through setLogLevel or the level recomputed by
     * updateLogLevelFromEntries, whichever ran last.
     */
    LogLevel getLogLevel();

    /**
     * Posts the information for this information collector to the information view.
     */
    void postInformation();

    /**
     * Posts the information for this information collector to the information view OR updates the existing.
     */
    void postOrUpdateInformation();

    /**
     * Checks if post/update old information of this information collector already exists.
     */
    boolean existOldPostInformation();

    /**
     * Posts an information for this information collector to the information view.
     */
    void postInformation( IInformation information );

    /**
     * Separate from the post methods: it takes no information, so call it when the view itself is
     * to be shown.
     */
    void showInfoView();

    /**
     * Calculate and update log level based on current entries.
     */
    void updateLogLevelFromEntries();

}
