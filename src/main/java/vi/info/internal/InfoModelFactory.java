/*
 * Builds the model tree of informations, entries, detail pages, columns, rows and cells. Most
 * create-and-add methods attach the new node to the given parent and return it, so callers chain
 * them from the top down. createStatusEntry turns an IStatus tree into a page grouped by plugin id
 * and posts it through the shared service. addChildrenAsSubTree turns arbitrary objects into
 * entries, using an addInfo method, the first matching registered printer, or toString as the
 * fallback. Cell creation quietly returns null when the row or column is null, so a missing column
 * leaves its values out.
 */
package vi.info.internal;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;

import vi.info.model.IColumn;
import vi.info.model.IContentEntry;
import vi.info.model.IDetailCell;
import vi.info.model.IDetailEntry;
import vi.info.model.IDetailEntryContainer;
import vi.info.model.IDetailPage;
import vi.info.model.IInfoCollector;
import vi.info.model.IInfoProvidingObject;
import vi.info.model.IInformation;
import vi.info.model.IInformationEntry;
import vi.info.model.ILogContent;
import vi.info.model.ILogItem;
import vi.info.model.LogLevel;
import vi.info.service.IInfoModelFactory;
import vi.info.service.IInformationViewPrinter;

public class InfoModelFactory implements IInfoModelFactory
{
    private final InfoService service;

    public InfoModelFactory( InfoService service )
    {
        this.service = service;
    }

    @Override
    public IInformation createInformation( String name )
    {
        return createInformation( name, LogLevel.INFO );
    }

    @Override
    public IInformation createInformation( String name, LogLevel logLevel )
    {
        return new Information( name, logLevel );
    }

    @Override
    public IInformation createInformationWithDate( String name )
    {
        return createInformationWithDate( name, LogLevel.INFO );
    }

    @Override
    public IInformation createInformationWithDate( String name, LogLevel logLevel )
    {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe; the
        // suffix is local time to the second.
        return createInformation( name + " " + new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date() ), logLevel );
    }

    @Override
    public IInformationEntry createInformationEntry( String text, LogLevel logLevel )
    {
        // The entry is not attached anywhere, so the caller must add it.
        return new InformationEntry( text, logLevel, null );
    }

    @Override
    public IInformationEntry createAndAddInformationEntry( IInformationEntry parent, String text )
    {
        return createAndAddInformationEntry( parent, text, LogLevel.INFO );
    }

    @Override
    public IInformationEntry createAndAddInformationEntry( IInformationEntry parent, String text, LogLevel logLevel )
    {
        return createAndAddUserObjectInformationEntry( parent, null, text, logLevel );
    }

    @Override
    public IInformationEntry createAndAddUserObjectInformationEntry( IInformationEntry parent, Object userObject, String text, LogLevel logLevel )
    {
        IInformationEntry entry = new InformationEntry( text, logLevel, userObject );
        parent.addChild( entry );
        return entry;
    }

    @Override
    public IDetailPage createDetailPage( boolean headerVisible )
    {
        return new DetailPage( null, headerVisible );
    }

    @Override
    public IDetailPage createAndAddDetailPage( IInformationEntry parent, boolean headerVisible )
    {
        // The page name is copied once, so renaming the parent later does not rename the page.
        IDetailPage page = new DetailPage( parent.getText(), headerVisible );
        parent.addContent( page );
        return page;
    }

    @Override
    public void createAndAddDetailPageResultStatus( IInformationEntry parent, IStatus status )
    {
        // The Message column gets weight 4 against Severity's 1.
        IDetailPage page = createAndAddDetailPage( parent, true );
        IColumn severity = createAndAddColumn( page, "Severity", 1 );
        IColumn message = createAndAddColumn( page, "Message", 4 );
        // A LinkedHashMap keeps the plugin groups in the order their first leaf appears.
        Map<String, List<IStatus>> leavesByPlugin = new LinkedHashMap<>();
        addLeaves( status, leavesByPlugin );
        leavesByPlugin.forEach( ( plugin, leaves ) -> {
            // The list is never empty here, because a list is created only when a leaf is added to
            // it.
            LogLevel highest = leaves.stream().map( leaf -> getLogLevelForSeverity( leaf.getSeverity() ) ).max( LogLevel::compareTo ).get();
            // Each group's top row shows the group's highest level and the plugin id; the leaf
            // rows and trace rows are nested under it.
            IDetailEntry top = createAndAddDetailEntry( page );
            createAndAddTextDetailCell( highest.name(), highest, top, severity );
            createAndAddTextDetailCell( plugin, highest, top, message );
            for ( IStatus leaf : leaves )
            {
                LogLevel level = getLogLevelForSeverity( leaf.getSeverity() );
                IDetailEntry row = createAndAddDetailEntry( top );
                createAndAddTextDetailCell( level.name(), level, row, severity );
                createAndAddTextDetailCell( leaf.getMessage(), level, row, message );
                for ( Throwable throwable = leaf.getException(); throwable != null; throwable = throwable.getCause() )
                {
                    // Trace rows hang under the group row, not under the leaf's row, so they
                    // follow the leaf as siblings. One row is added per throwable in the cause
                    // chain, for example an exception and its cause give two rows.
                    IDetailEntry trace = createAndAddDetailEntry( top );
                    createAndAddTextDetailCell( String.valueOf( throwable ), level, trace, severity );
                    // All stack frames go into one cell, separated by newlines.
                    createAndAddTextDetailCell( Arrays.stream( throwable.getStackTrace() ).map( String::valueOf ).collect( Collectors.joining( "\n" ) ),
                            level, trace, message );
                }
            }
        } );
    }

    private static void addLeaves( IStatus status, Map<String, List<IStatus>> leavesByPlugin )
    {
        // Only non-multi statuses are collected, so a MultiStatus counts only through its
        // children; an empty MultiStatus yields a page with columns and no rows.
        if ( !status.isMultiStatus() )
        {
            leavesByPlugin.computeIfAbsent( status.getPlugin(), plugin -> new ArrayList<>() ).add( status );
        }
        for ( IStatus child : status.getChildren() )
        {
            addLeaves( child, leavesByPlugin );
        }
    }

    @Override
    public IColumn createAndAddColumn( IDetailPage parent, String name, int weight )
    {
        // A null page gives a null column, and addCell then drops every cell aimed at that column.
        if ( parent == null )
        {
            return null;
        }
        IColumn column = new Column( name, weight );
        parent.getColumns().add( column );
        return column;
    }

    @Override
    public IDetailEntry createAndAddDetailEntry( IDetailEntryContainer container )
    {
        IDetailEntry entry = new DetailEntry();
        container.getDetailEntries().add( entry );
        return entry;
    }

    @Override
    public IDetailCell createAndAddTextDetailCell( String text, IDetailEntry target, IColumn column )
    {
        return createAndAddTextDetailCell( text, LogLevel.INFO, target, column );
    }

    @Override
    public IDetailCell createAndAddTextDetailCell( String text, LogLevel theLogLevel, IDetailEntry target, IColumn column )
    {
        return addCell( target, new DetailCell( column, text, theLogLevel, null ) );
    }

    @Override
    public IDetailCell createAndAddActionCell( String text, Runnable action, IDetailEntry target, IColumn column )
    {
        return addCell( target, new DetailCell( column, text, LogLevel.INFO, action ) );
    }

    private static IDetailCell addCell( IDetailEntry target, IDetailCell cell )
    {
        // A null row or column drops the cell and returns null instead of throwing.
        if ( target == null || cell.getColumn() == null )
        {
            return null;
        }
        target.getCells().add( cell );
        return cell;
    }

    @Override
    public ILogItem createHeaderLogItem( ILogContent parent, String text, LogLevel theLogLevel )
    {
        ILogItem item = new LogItem( text, theLogLevel );
        parent.getLogItems().add( item );
        return item;
    }

    @Override
    public ILogContent createLogContent( String[] theTitles, int[] weights )
    {
        ILogContent content = new LogContent();
        // The weights array must be at least as long as the titles array, or indexing fails.
        for ( int i = 0; i < theTitles.length; i++ )
        {
            content.getColumns().add( new Column( theTitles[i], weights[i] ) );
        }
        return content;
    }

    @Override
    public IInformation createStatusEntry( String header, IStatus theStatus )
    {
        return createStatusEntry( header, theStatus, false, false );
    }

    @Override
    public IInformation createStatusEntry( String header, IStatus theStatus, boolean addLevel, boolean select )
    {
        // The short overloads default collapsed visibility to true, and expanded, addLevel and
        // select to false.
        return createStatusEntry( header, theStatus, addLevel, true, select );
    }

    @Override
    public IInformation createStatusEntry( String header, IStatus theStatus, boolean addLevel, boolean collapsedVisibled, boolean select )
    {
        return createStatusEntry( header, theStatus, addLevel, collapsedVisibled, select, false );
    }

    @Override
    public IInformation createStatusEntry( String header, IStatus status, boolean addLevel, boolean collapsedVisibled, boolean select, boolean expand )
    {
        // The level comes from the top status; for a MultiStatus this is its combined severity.
        LogLevel level = getLogLevelForSeverity( status.getSeverity() );
        IInformation information = createInformation( addLevel ? header + " [" + level + "]" : header, level );
        createAndAddDetailPageResultStatus( information, status );
        information.setCollapsedVisible( collapsedVisibled );
        information.setExpanded( expand );
        // Posting with show set keeps the information even when it is empty and always makes it
        // the selected one.
        service.postInformation( information, true, select );
        return information;
    }

    @Override
    public IContentEntry createTextColumnsContentEntry( String[] theColumns )
    {
        IContentEntry content = new ContentEntry();
        for ( String name : theColumns )
        {
            content.getColumns().add( new Column( name, 1 ) );
        }
        return content;
    }

    @Override
    public LogLevel getLogLevelForSeverity( int severity )
    {
        switch ( severity )
        {
            // CANCEL counts as an error, WARNING maps to warning, and OK, INFO and any other value
            // map to INFO.
            case IStatus.ERROR:
            case IStatus.CANCEL:
                return LogLevel.ERROR;
            case IStatus.WARNING:
                return LogLevel.WARNING;
            default:
                return LogLevel.INFO;
        }
    }

    @Override
    public InfoCollector createInfoCollector( String info )
    {
        return new InfoCollector( info, this, service );
    }

    @Override
    public void addChildrenAsSubTree( IInformationEntry parent, Collection<? extends Object> children )
    {
        for ( Object child : children )
        {
            // Only methods declared by the child's own class are searched, so an inherited addInfo
            // is not found.
            Method addInfo = Arrays.stream( child.getClass().getDeclaredMethods() )
                    .filter( method -> method.getName().equals( "addInfo" ) && Modifier.isPublic( method.getModifiers() )
                            && Arrays.equals( method.getParameterTypes(), new Class<?>[] { IInfoCollector.class } ) )
                    .findFirst().orElse( null );
            if ( child instanceof IInfoProvidingObject || addInfo != null )
            {
                String name = String.valueOf( child );
                InfoCollector collector = createInfoCollector( name );
                boolean provided;
                try
                {
                    // Any reflective result except Boolean.FALSE counts as provided, so a void
                    // addInfo, which returns null, always adds the entry.
                    provided = child instanceof IInfoProvidingObject ? ( (IInfoProvidingObject) child ).addInfo( collector )
                            : !Boolean.FALSE.equals( addInfo.invoke( child, collector ) );
                }
                catch ( ReflectiveOperationException e )
                {
                    // The exception is wrapped as unchecked, which stops the loop; entries already
                    // added for earlier children stay.
                    throw new IllegalStateException( "addInfo failed on " + child, e );
                }
                if ( provided )
                {
                    // The entry takes the collector's level as addInfo left it; it is not
                    // recomputed from the collected entries.
                    IInformationEntry entry = createAndAddUserObjectInformationEntry( parent, child, name, collector.getLogLevel() );
                    collector.getEntries().forEach( entry::addChild );
                }
                continue;
            }
            // The first printer in the service's ranking order that accepts the object wins.
            IInformationViewPrinter printer = service.getPrinters().stream().filter( candidate -> candidate.canPrintToInformationView( child ) ).findFirst().orElse( null );
            if ( printer != null )
            {
                printer.printToInformationView( child, parent );
                continue;
            }
            // As a fallback, the object becomes a plain INFO entry that carries its toString text.
            createAndAddUserObjectInformationEntry( parent, child, String.valueOf( child ), LogLevel.INFO );
        }
    }

    @Override
    public void addColumnWithStringValuesToPage( IDetailPage page, String header, List<String> children )
    {
        IColumn column = createAndAddColumn( page, header, 1 );
        List<IDetailEntry> entries = page.getDetailEntries();
        for ( int i = 0; i < children.size(); i++ )
        {
            // The i-th value goes into the i-th existing top row, and new rows are appended beyond
            // that; for example, a page with two rows and three values reuses rows 0 and 1 and
            // creates row 2.
            createAndAddTextDetailCell( children.get( i ), i < entries.size() ? entries.get( i ) : createAndAddDetailEntry( page ), column );
        }
    }
}
