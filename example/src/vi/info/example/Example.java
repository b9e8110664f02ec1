/*
 * Acts as a client of the information service: start registers this object as a refresh listener
 * and then builds three informations. The first is a dated information with a warning entry and a
 * two-column detail page, posted directly. The second is a status information built from a
 * MultiStatus, which the factory posts itself. The third is a collector whose two plain entries
 * are posted and followed by a view refresh. Each refresh calls refreshInformationView, which
 * prints every posted information as an indented tree of entries, column headers and rows.
 */
package vi.info.example;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import vi.info.model.IContentEntry;
import vi.info.model.IDetailEntry;
import vi.info.model.IDetailEntryContainer;
import vi.info.model.IDetailPage;
import vi.info.model.IInfoCollector;
import vi.info.model.IInformation;
import vi.info.model.IInformationEntry;
import vi.info.model.IInformationViewRefreshListener;
import vi.info.model.LogLevel;
import vi.info.service.IInfoModelFactory;
import vi.info.service.InfoServiceFactory;

/**
 * An example client: posts informations and, as the information view would, prints them on every refresh.
 */
public class Example implements BundleActivator, IInformationViewRefreshListener
{
    @Override
    public void start( BundleContext context )
    {
        // Registering before anything is posted lets the refresh that showInfoView triggers at the
        // end of start reach this listener.
        context.registerService( IInformationViewRefreshListener.class, this, null );
        IInfoModelFactory factory = InfoServiceFactory.getInfoModelFactory();

        IInformation build = factory.createInformationWithDate( "Example build" );
        IInformationEntry checks = factory.createAndAddInformationEntry( build, "Signal checks", LogLevel.WARNING );
        // The factory names the page after its parent entry, so this page is called "Signal
        // checks".
        IDetailPage page = factory.createAndAddDetailPage( checks, true );
        // The first column creates one row per value, because the page has no rows yet.
        factory.addColumnWithStringValuesToPage( page, "Signal", List.of( "Speed", "Torque" ) );
        // The second column fills the same two rows by index, giving "Speed | ok" and "Torque |
        // out of range".
        factory.addColumnWithStringValuesToPage( page, "Result", List.of( "ok", "out of range" ) );
        // The information has a child entry, so the service keeps it even though it is posted
        // without show.
        InfoServiceFactory.getInfoService().postInformation( build );

        // MultiStatus takes the highest severity of its children, so adding the ERROR child makes
        // the whole status ERROR.
        MultiStatus status = new MultiStatus( "vi.info.example", 0, "Example validation", null );
        status.add( new Status( IStatus.WARNING, "vi.info.example", "Torque above limit" ) );
        // The two plugin ids produce two groups on the detail page, and the exception's cause
        // chain adds two trace rows under the second group.
        status.add( new Status( IStatus.ERROR, "vi.info.example.io", "Cannot read limits",
                new IOException( "limits.csv missing", new IllegalStateException( "no project" ) ) ) );
        // With addLevel set, the header becomes "Example validation [ERROR]"; createStatusEntry
        // posts the result itself, so it is not posted again here.
        factory.createStatusEntry( "Example validation", status, true, false );

        IInfoCollector collector = factory.createInfoCollector( "Example collector" );
        // The text and properties are joined with spaces, giving the entry "Found 3 signals".
        collector.addInformation( "Found", LogLevel.INFO, List.of( "3", "signals" ) );
        // This entry reads "Unused signal Gear".
        collector.addInformation( "Unused", LogLevel.WARNING, "signal", "Gear" );
        // The collector's level becomes the highest entry level by LogLevel's ordering, replacing
        // its INFO default.
        collector.updateLogLevelFromEntries();
        collector.postInformation();
        // This refreshes the view, which calls refreshInformationView on this object.
        collector.showInfoView();
    }

    @Override
    public void stop( BundleContext context )
    {
    }

    @Override
    public void refreshInformationView()
    {
        // getInformations returns a copy, so printing does not hold the service's lock while it
        // walks the tree.
        InfoServiceFactory.getInfoService().getInformations().forEach( information -> print( information, "" ) );
    }

    private void print( IInformationEntry entry, String indent )
    {
        // Each nesting level adds two spaces; the level in brackets is the entry's own level, not
        // a combined one.
        System.out.println( indent + entry.getText() + " [" + entry.getLogLevel() + "]" );
        for ( IContentEntry content : entry.getContents() )
        {
            // Only column names are printed for a content entry; a plain content entry has no rows
            // to follow.
            System.out.println( indent + "  | " + content.getColumns().stream().map( column -> column.getName() ).collect( Collectors.joining( " | " ) ) );
            // Only pages and rows hold detail entries, so other content shows just its header
            // line.
            if ( content instanceof IDetailEntryContainer )
            {
                printRows( (IDetailEntryContainer) content, indent + "  | " );
            }
        }
        // Child entries are printed after all contents of their parent, one indent deeper.
        entry.getChildren().forEach( child -> print( child, indent + "  " ) );
    }

    private void printRows( IDetailEntryContainer container, String indent )
    {
        for ( IDetailEntry row : container.getDetailEntries() )
        {
            // first lines only, so that stack traces stay short
            System.out.println( indent + row.getCells().stream().map( cell -> cell.getText().lines().findFirst().orElse( "" ) )
                    .collect( Collectors.joining( " | " ) ) );
            // Nested rows, such as the trace rows under a status group, are printed recursively
            // with two more spaces of indent.
            printRows( row, indent + "  " );
        }
    }
}
