/*
 * Tests InfoCollector and InfoModelFactory's sub-tree building against the running service. The
 * first test fills a collector with three entries, posts it, updates the same post in place, and
 * then checks that after the service is cleared the collector posts anew. The second feeds a mixed
 * list of objects to addChildrenAsSubTree and checks which ones become child entries and what
 * fills each one.
 */
package vi.info.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import vi.info.model.IDetailPage;
import vi.info.model.IInfoCollector;
import vi.info.model.IInfoProvidingObject;
import vi.info.model.IInformation;
import vi.info.model.IInformationEntry;
import vi.info.model.ITreeDetailsContent;
import vi.info.model.LogLevel;
import vi.info.service.IInformationViewPrinter;

class InfoCollectorTest extends EquinoxTest
{
    @Test
    void collectsPostsAndUpdatesItsPost()
    {
        InfoCollector collector = factory.createInfoCollector( "scan" );
        // The name, the list items and the trailing values are expected to be joined with single
        // spaces, giving "found 3 signals in 2".
        collector.addInformation( "found", LogLevel.INFO, List.of( "3", "signals" ), "in", 2 );
        collector.addInformation( "unused", LogLevel.WARNING, "signal", "Gear" );
        // The tree-details content is expected to become a detail page whose base row is the top
        // row and whose children are its nested rows.
        collector.addInformation( "Signal", LogLevel.INFO, List.of( "Unit" ), new ITreeDetailsContent()
        {
            public List<Object> getBaseRow()
            {
                return List.of( "Speed", "km/h" );
            }

            public List<List<Object>> getChildren()
            {
                return List.of( List.of( "Speed.raw", 16 ) );
            }
        } );
        // Expected to lift the collector's level to the highest entry level: WARNING beats the two
        // INFO entries, as asserted below.
        collector.updateLogLevelFromEntries();
        collector.postInformation();
        IInformation post = service.getInformations().get( 0 );
        assertEquals( LogLevel.WARNING, post.getLogLevel() );
        assertEquals( List.of( "found 3 signals in 2", "unused signal Gear", "Signal" ), post.getChildren().stream().map( IInformationEntry::getText ).toList() );
        IDetailPage page = (IDetailPage) post.getChildren().get( 2 ).getContents().get( 0 );
        assertEquals( "Speed|km/h\n>Speed.raw|16\n", InfoModelFactoryTest.rows( page, "" ) );
        // getAdapter returns the posted information for IInformation and null for any other type.
        assertSame( post, collector.getAdapter( IInformation.class ) );
        assertNull( collector.getAdapter( String.class ) );

        collector.setInfoName( "rescan" );
        collector.setLogLevel( LogLevel.ERROR );
        // With an existing post this updates it in place: still one information, renamed and
        // raised to ERROR, and reported as "set" rather than a second "added".
        collector.postOrUpdateInformation();
        assertEquals( List.of( post ), service.getInformations() );
        assertEquals( "rescan", post.getText() );
        assertEquals( LogLevel.ERROR, post.getLogLevel() );
        assertEquals( List.of( "added scan", "set rescan" ), events );

        service.clearInformations();
        // Clearing removes the post from the service, so the collector sees no old post and
        // postOrUpdateInformation posts again.
        assertFalse( collector.existOldPostInformation() );
        collector.postOrUpdateInformation();
        assertTrue( collector.existOldPostInformation() );
    }

    /**
     * Implements no provider interface; the test expects its public addInfo(IInfoCollector) to be
     * found and called, so its entries appear under its own child.
     */
    public static class Described
    {
        public boolean addInfo( IInfoCollector collector )
        {
            collector.addInformation( "described", LogLevel.INFO, "by", "method" );
            return true;
        }
    }

    @Test
    void addsSubTreesByProviderMethodPrinterOrText()
    {
        // Returns true, so its entry is kept with the added child beneath it.
        IInfoProvidingObject provider = collector -> {
            collector.addInformation( "provided", LogLevel.WARNING, List.of() );
            return true;
        };
        // Returns false and adds nothing; the expected child list leaves it out.
        IInfoProvidingObject silent = collector -> false;
        // Found through the framework registry; it claims only Integer values, so 7 is printed and
        // "plain" falls back to its text.
        context.registerService( IInformationViewPrinter.class, new IInformationViewPrinter()
        {
            public void printToInformationView( Object objectToPrint, IInformationEntry parent )
            {
                factory.createAndAddInformationEntry( parent, "printed " + objectToPrint );
            }

            public boolean canPrintToInformationView( Object element )
            {
                return element instanceof Integer;
            }
        }, null );
        IInformation information = factory.createInformation( "tree" );
        Described described = new Described();
        factory.addChildrenAsSubTree( information, List.of( provider, silent, described, 7, "plain" ) );
        List<IInformationEntry> children = information.getChildren();
        // Provider and method objects are labelled by their toString(), printed objects by the
        // printer's text, and other objects by their string form.
        assertEquals( List.of( provider.toString(), described.toString(), "printed 7", "plain" ), children.stream().map( IInformationEntry::getText ).toList() );
        assertEquals( "provided", children.get( 0 ).getChildren().get( 0 ).getText() );
        assertEquals( "described by method", children.get( 1 ).getChildren().get( 0 ).getText() );
        assertSame( described, children.get( 1 ).getUserObject() );
    }
}
