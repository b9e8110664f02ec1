package vi.info.service;

import com.vector.annotations.obfuscation.Keep;
import com.vector.annotations.publishedapi.ChangePolicy;
import com.vector.annotations.publishedapi.DomainType;
import com.vector.annotations.publishedapi.KeepSecretFromPublishedApi;
import com.vector.annotations.publishedapi.PublishedApi;
import com.vector.annotations.publishedapi.PublishedApiDomain;
import com.vector.annotations.publishedapi.PublishedMethod;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

import vi.info.model.IColumn;
import vi.info.model.IContentEntry;
import vi.info.model.IDetailCell;
import vi.info.model.IDetailEntry;
import vi.info.model.IDetailEntryContainer;
import vi.info.model.IDetailPage;
import vi.info.model.IInfoCollector;
import vi.info.model.IInformation;
import vi.info.model.IInformationEntry;
import vi.info.model.ILogContent;
import vi.info.model.ILogItem;
import vi.info.model.LogLevel;

/**
 * Obtained through InfoServiceFactory.getInfoModelFactory(), which looks it up as a service of
 * this type. The createInformation and createInformationWithDate variants return objects that are
 * not yet visible. They must be posted through IInfoService.postInformation. The createStatusEntry
 * variants return informations that are already posted. Detail pages made by createDetailPage
 * belong to no information until they are added to an entry. Columns and cells can come back null,
 * so check them before use. The change policy ADDITIONS_ALLOWED permits new methods, while
 * existing signatures stay as declared. Methods marked KeepSecretFromPublishedApi sit outside the
 * published surface even though the interface itself is published.
 */
@Keep
@PublishedApi( ChangePolicy.ADDITIONS_ALLOWED )
@PublishedApiDomain( DomainType.AUTOMATION_IF )
public interface IInfoModelFactory
{
    /**
     * Creates a fully set up information. Has to be posted manually.
     *
     * @param name
     *            The name of the information.
     * @return The created information.
     */
    @PublishedMethod
    IInformation createInformation( String name );

    /**
     * Creates a fully set up information with a log level.
     * <p>
     * Has to be posted manually.<br>
     * The default log level of the information is INFO.
     * </p>
     *
     * @param name
     *            The name of the information.
     * @param logLevel
     *            The log level for the information color and order. See {@link IInformationViewPrinter} interface implementation for detail information.
     * @return The created information.
     */
    @PublishedMethod
    IInformation createInformation( String name, LogLevel logLevel );

    /**
     * The same as {@link IInfoModelFactory#createInformation}, but with a current date and time in the name of information.<br>
     * Has to be posted manually.
     *
     * @param name
     *            The name of the information.
     * @return The created information.
     */
    @PublishedMethod
    IInformation createInformationWithDate( String name );

    /**
     * The same as {@link IInfoModelFactory#createInformationWithDate}, but with a log level.
     * <p>
     * Has to be posted manually.<br>
     * The default log level of the information is INFO.
     * </p>
     *
     * @param name
     *            The name of the information.
     * @param logLevel
     *            The log level for the information color and order. See {@link IInformationViewPrinter} interface implementation for detail information.
     * @return The created information.
     */
    @PublishedMethod
    IInformation createInformationWithDate( String name, LogLevel logLevel );

    /**
     * Creates an information entry with a log level, without adding it to a parent.
     *
     * @param text
     *            the text of the information entry
     * @param logLevel
     *            the log level of the information entry
     * @return The created information entry.
     */
    @PublishedMethod
    IInformationEntry createInformationEntry( String text, LogLevel logLevel );

    /**
     * Creates and adds a child information for {@code parent}, to the parent's children.
     *
     * @param parent
     *            the parent information entry
     * @param text
     *            the text of the child information entry
     * @return The created child information.
     */
    @PublishedMethod
    IInformationEntry createAndAddInformationEntry( IInformationEntry parent, String text );

    /**
     * Creates and adds a child information with a log level for {@code parent}, to the parent's children.
     * <p>
     * Default log level of a child information entry is "INFO".
     * </p>
     *
     * @param parent
     *            the parent information entry
     * @param text
     *            the text of the child information entry
     * @param logLevel
     *            The log level for the information color and order. See {@link IInformationViewPrinter} interface implementation for detail information.
     * @return The created child information.
     */
    @PublishedMethod
    IInformationEntry createAndAddInformationEntry( IInformationEntry parent, String text, LogLevel logLevel );

    /**
     * Creates and adds an information entry with a user object and a log level for {@code parent}.
     * <p>
     * Default log level of a child information entry is "INFO".
     * </p>
     *
     * @param parent
     *            the parent information entry
     * @param userObject
     *            The object with methods annotated with {@link PublishedMethod} for callbacks.
     * @param text
     *            the name of the information entry
     * @param logLevel
     *            The log level for the information color and order. See {@link IInformationViewPrinter} interface implementation for detail information.
     * @return The created child information.
     */
    @PublishedMethod
    IInformationEntry createAndAddUserObjectInformationEntry( IInformationEntry parent, Object userObject, String text, LogLevel logLevel );

    /**
     * Create a detail page to ad detail entries with columns.
     * <p>
     * This page does NOT belong to the information. A detail page has to be added to a given information entry.
     * </p>
     *
     * @param headerVisible
     *            Specifies if the header is visible.
     * @return The created detail page.
     */
    @PublishedMethod
    IDetailPage createDetailPage( boolean headerVisible );

    /**
     * Create a detail page and add it to an information entry.
     *
     * @param parent
     *            the parent information entry where the page will be added
     * @param headerVisible
     *            specifies if the header is visible.
     * @return The created detail page.
     */
    @PublishedMethod
    IDetailPage createAndAddDetailPage( IInformationEntry parent, boolean headerVisible );

    /**
     * Creates a detail page with name of information and entries created from an IStatus.
     * <p>
     * 2 columns: Severity and Message.<br>
     * Top level detail entry contains:<br>
     * classnames - source ids produced by an origin with message severities and information color calculated and depending to the highest severity with log
     * levels.<br>
     * Child level of detail entry contains:<br>
     * exception messages with cause and stack trace with severity and information color calculated and corresponding to the severity.<br>
     * It is recursively done until cause is null.<br>
     * 2 levels of entries (with 2 columns in each row).<br>
     * </p>
     *
     * @param parent
     *            to add the detail entry in
     * @param status
     *            the status to add through
     */
    @PublishedMethod
    void createAndAddDetailPageResultStatus( IInformationEntry parent, IStatus status );

    /**
     * Create and add a detail information column into an existing detail page.
     *
     * @param parent
     *            the parent page for the column.
     * @param name
     *            the name of the column.
     * @param weight
     *            the weight of the column (how wide it will be. if -1 or 0 then width is fix and uncorrelate to window size)..
     * @return The created column. (can be null)
     */
    @PublishedMethod
    IColumn createAndAddColumn( IDetailPage parent, String name, int weight );

    /**
     * Create and add detail entry into the given page or detail entry.
     * <p>
     * New detail entry should become into an information.
     * </p>
     *
     * @param container
     *            the parent page or detail to add detail entry in
     * @return The created detail entry.
     */
    @PublishedMethod
    IDetailEntry createAndAddDetailEntry( IDetailEntryContainer container );

    /**
     * Creates and adds detail cell with text content into the given detail entry and column.
     *
     * @param text
     *            the text to show as cell text
     * @param target
     *            the detail entry where to add this (cell)
     * @param column
     *            the column to which the cell will be added
     * @return the created detail cell. (can be null)
     */
    @PublishedMethod
    IDetailCell createAndAddTextDetailCell( String text, IDetailEntry target, IColumn column );

    /**
     * Create and add detail cell with log level and text content into the given detail entry and column.
     *
     * @param text
     *            the text to show as cell text.
     * @param theLogLevel
     *            the log level of the cell.
     * @param target
     *            the detail entry where to add this (cell).
     * @param column
     *            the column to which the cell will be added.
     * @return the created detail cell. (can be null).
     */
    @PublishedMethod
    IDetailCell createAndAddTextDetailCell( String text, LogLevel theLogLevel, IDetailEntry target, IColumn column );

    /**
     * Creates an action detail cell with runnable on double click into the given detail entry and column with the given text.
     *
     * @param text
     *            the text to show as cell text
     * @param action
     *            the runnable to execute, when the cell is double clicked
     * @param target
     *            the detail entry, to which the cell is added
     * @param column
     *            the column to which the cell is added
     * @return the created detail cell
     */
    @PublishedMethod
    IDetailCell createAndAddActionCell( String text, Runnable action, IDetailEntry target, IColumn column );

    /**
     * Create header log item.
     *
     * @param parent
     *            the log content the item belongs to
     * @param text
     *            the text of the header
     * @param theLogLevel
     *            the log level of the header
     * @return the created header log item
     */
    @PublishedMethod
    ILogItem createHeaderLogItem( ILogContent parent, String text, LogLevel theLogLevel );

    /**
     * Creates content for log items.
     *
     * @param theTitles
     *            the column titles
     * @param weights
     *            the column weights
     * @return the created log content
     */
    @PublishedMethod
    ILogContent createLogContent( String[] theTitles, int[] weights );

    /**
     * Create an information with a detail page and a status entry with expanded and collapsed checkboxes, collapsed visible and selectable (on demand).
     * <p>
     * The default log level of an information is INFO.
     * </p>
     *
     * @param header
     *            the header of the information.
     * @param theStatus
     *            the status to show in detail page and create header.
     * @return the created information. (already posted to the information view)
     */
    @PublishedMethod
    IInformation createStatusEntry( String header, IStatus theStatus );

    /**
     * Create an information with a detail page and a status entry with expanded and collapsed checkboxes, collapsed visible and selectable (on demand).
     *
     * @param header
     *            the header of the information.
     * @param theStatus
     *            the status to show in detail page and create header.
     * @param addLevel
     *            boolean if the log level should be added into the information header name e.g. to filter this information by log level. ***
     * @param select
     *            Sets the information to SELECTED.
     * @return the created information. (already posted to the information view)
     */
    @PublishedMethod
    IInformation createStatusEntry( String header, IStatus theStatus, boolean addLevel, boolean select );

    /**
     * Create an information with a detail page and a status entry with expanded and collapsed checkboxes on demand).
     *
     * @param header
     *            the header of the information.
     * @param theStatus
     *            the status to show in detail page and create header.
     * @param addLevel
     *            boolean if the log level should be added into the information header name e.g. to filter this information by log level. ***
     * @param collapsedVisibled
     *            Boolean if the collapsed root entry should be visible, or if it needs to expanded by the user.
     * @param select
     *            Sets the information to SELECTED.
     * @return the created information. (already posted to the information view)
     */
    @PublishedMethod
    IInformation createStatusEntry( String header, IStatus theStatus, boolean addLevel, boolean collapsedVisibled, boolean select );

    /**
     * Create an information with a detail page and a status entry.
     * <p>
     *
     * @param header
     *            the header of the information.
     * @param status
     *            the status to show in detail page and create header.
     * @param addLevel
     *            Boolean if the log level should be added into the information header name e.g. to filter this information by log level.
     * @param collapsedVisibled
     *            Boolean if the collapsed root entry should be visible, or if it needs to expanded by the user.
     * @param select
     *            Sets the information to SELECTED.
     * @param expand
     *            Sets the information to EXPANDED.
     *            </p>
     * @return the created information. (already posted to the information view)
     */
    @PublishedMethod
    IInformation createStatusEntry( String header, IStatus status, boolean addLevel, boolean collapsedVisibled, boolean select, boolean expand );

    /**
     * Creates an information text entry which will be jammed into a new Text Detail Page of the given parent with given array of test (string column values).
     *
     * @param theColumns
     *            array of the columns names to show
     * @return the created page entry
     */
    @PublishedMethod
    IContentEntry createTextColumnsContentEntry( String[] theColumns );

    /**
     * Gets the log level for a given {@link IStatus} severity.
     *
     * @param severity
     *            the severity of the status
     * @return LogLevel: ERROR, WARNING, INFO
     */
    @PublishedMethod
    LogLevel getLogLevelForSeverity( int severity );

    /**
     * Creates a new information collector.
     *
     * @param info
     *            name of the information
     * @return a new information collector for name
     */
    @PublishedMethod
    IInfoCollector createInfoCollector( String info );

    /**
     * Adds the given list of object as sub tree for the given parent info entry.
     * <p>
     * The children are evaluated for {@link IInfoProvidingObject}s and, if possible, declared methods filtered by the name of the info provider.
     * </p>
     *
     * @param parent
     *            where to put the objects.
     * @param children
     *            the elements of the sub tree entries.
     */
    @KeepSecretFromPublishedApi
    void addChildrenAsSubTree( IInformationEntry parent, Collection<? extends Object> children );

    /**
     * Marked KeepSecretFromPublishedApi like addChildrenAsSubTree, so it is kept out of the
     * published surface while the rest of the interface stays published.
     */
    @KeepSecretFromPublishedApi
    void addColumnWithStringValuesToPage( IDetailPage page, String header, List<String> children );

}
