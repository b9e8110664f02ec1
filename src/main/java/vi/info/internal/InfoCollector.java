/*
 * Gathers information entries and posts them as children of an information that carries the
 * collector's name and level. Entries are built through the shared factory, either as plain joined
 * text or as a one-page detail tree. The last posted information is remembered, so that
 * postOrUpdateInformation can rewrite it in place while the service still holds it, and can post a
 * new one otherwise. The factory's addChildrenAsSubTree reads getEntries to graft the collected
 * entries under another entry.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import vi.info.model.IColumn;
import vi.info.model.IDetailEntry;
import vi.info.model.IDetailPage;
import vi.info.model.IInfoCollector;
import vi.info.model.IInformation;
import vi.info.model.IInformationEntry;
import vi.info.model.ITreeDetailsContent;
import vi.info.model.LogLevel;

public class InfoCollector implements IInfoCollector
{
    /**
     * The same entry objects are attached to every information posted from this collector; they
     * are never copied.
     */
    private final List<IInformationEntry> entries = new ArrayList<>();
    private final InfoModelFactory factory;
    private final InfoService service;
    private String name;
    private LogLevel logLevel = LogLevel.INFO;
    /**
     * This is set by every call to postInformation(IInformation), including informations handed in
     * from outside.
     */
    private IInformation lastPost;

    public InfoCollector( String name, InfoModelFactory factory, InfoService service )
    {
        this.name = name;
        this.factory = factory;
        this.service = service;
    }

    List<IInformationEntry> getEntries()
    {
        return entries;
    }

    private void addPlainEntry( LogLevel theLogLevel, Stream<?> nameParts )
    {
        // Parts are joined with single spaces, and String.valueOf turns a null part into "null".
        entries.add( factory.createInformationEntry( nameParts.map( String::valueOf ).collect( Collectors.joining( " " ) ), theLogLevel ) );
    }

    @Override
    public void addInformation( String text, LogLevel theLogLevel, List<String> properties, Object... furtherProperties )
    {
        // For example, "Found" with List.of("3", "signals") becomes the text "Found 3 signals".
        addPlainEntry( theLogLevel, Stream.concat( Stream.concat( Stream.of( text ), properties.stream() ), Arrays.stream( furtherProperties ) ) );
    }

    @Override
    public void addInformation( String text, LogLevel theLogLevel, String furtherText, Object properties )
    {
        addPlainEntry( theLogLevel, Stream.of( text, furtherText, properties ) );
    }

    @Override
    public void addInformation( String header, LogLevel theLogLevel, List<String> subEntries, ITreeDetailsContent detailContent )
    {
        IInformationEntry entry = factory.createInformationEntry( header, theLogLevel );
        IDetailPage page = factory.createAndAddDetailPage( entry, true );
        // The first column repeats the header, and each sub-entry then adds one column of weight
        // 1.
        factory.createAndAddColumn( page, header, 1 );
        subEntries.forEach( subEntry -> factory.createAndAddColumn( page, subEntry, 1 ) );
        IDetailEntry base = factory.createAndAddDetailEntry( page );
        // The base row is a top-level row of the page; every child row is nested under it, not
        // under the page.
        addRow( page.getColumns(), base, detailContent.getBaseRow() );
        detailContent.getChildren().forEach( row -> addRow( page.getColumns(), factory.createAndAddDetailEntry( base ), row ) );
        entries.add( entry );
    }

    private void addRow( List<IColumn> columns, IDetailEntry target, List<Object> row )
    {
        // Values beyond the column count are dropped, and missing values leave the later columns
        // without cells; for example, three values over two columns give two cells.
        for ( int i = 0; i < Math.min( row.size(), columns.size() ); i++ )
        {
            factory.createAndAddTextDetailCell( String.valueOf( row.get( i ) ), target, columns.get( i ) );
        }
    }

    @Override
    public void setInfoName( String name )
    {
        this.name = name;
    }

    @Override
    public void setLogLevel( LogLevel theLogLevel )
    {
        logLevel = theLogLevel;
    }

    @Override
    public LogLevel getLogLevel()
    {
        return logLevel;
    }

    @Override
    public void postInformation()
    {
        // Each call creates a new information, so posting twice leaves two informations in the
        // service.
        IInformation information = factory.createInformation( name, logLevel );
        entries.forEach( information::addChild );
        postInformation( information );
    }

    @Override
    public void postOrUpdateInformation()
    {
        if ( !existOldPostInformation() )
        {
            postInformation();
            return;
        }
        ( (InformationEntry) lastPost ).setText( name );
        lastPost.setLogLevel( logLevel );
        // The children are replaced instead of appended, so a repost does not duplicate entries.
        lastPost.getChildren().clear();
        entries.forEach( lastPost::addChild );
        // Because the information is already held, the service fires informationsSet rather than
        // informationsAdded. If there are no entries and no contents, the unshown post is ignored
        // instead.
        service.postInformation( lastPost );
    }

    @Override
    public boolean existOldPostInformation()
    {
        // The service can drop a post when trimming to its maximum count, on clear or on
        // cleanExistingInformation; in those cases the next update posts a fresh information.
        return lastPost != null && service.getInformations().contains( lastPost );
    }

    @Override
    public void postInformation( IInformation information )
    {
        lastPost = information;
        service.postInformation( information );
    }

    @Override
    public void showInfoView()
    {
        service.showInfoView();
    }

    @Override
    public void updateLogLevelFromEntries()
    {
        // An empty collector falls back to INFO.
        logLevel = entries.stream().map( IInformationEntry::getLogLevel ).max( LogLevel::compareTo ).orElse( LogLevel.INFO );
    }

    @Override
    public <T> T getAdapter( Class<T> adapter )
    {
        if ( adapter.isInstance( this ) )
        {
            return adapter.cast( this );
        }
        // Adapting to IInformation yields the last posted information, which is null before the
        // first post.
        return adapter == IInformation.class ? adapter.cast( lastPost ) : null;
    }
}
