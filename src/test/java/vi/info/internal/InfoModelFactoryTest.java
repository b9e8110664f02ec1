/*
 * Tests InfoModelFactory's builders one family at a time against the fixture's service:
 * informations with and without a date, entry trees, detail pages with columns and text or action
 * cells, column and log contents, status results turned into detail pages, and status entries
 * posted to the service. Detail pages are checked through rows, which flattens a container into
 * one line per row; the static helper is shared with InfoCollectorTest.
 */
package vi.info.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;

import vi.info.model.IColumn;
import vi.info.model.IDetailEntry;
import vi.info.model.IDetailEntryContainer;
import vi.info.model.IDetailPage;
import vi.info.model.IInformation;
import vi.info.model.IInformationEntry;
import vi.info.model.ILogContent;
import vi.info.model.LogLevel;

class InfoModelFactoryTest extends EquinoxTest
{
    // each row's first lines of its cells joined by "|", nested rows indented by ">"
    static String rows( IDetailEntryContainer container, String indent )
    {
        // Recurses depth first, so each row's line comes before its nested rows: "a|b\n>c\n" is a
        // two-cell row holding one nested row. Only a cell's first line counts, which keeps
        // multi-line texts to one line; a cell with empty text makes get() throw
        // NoSuchElementException.
        return container.getDetailEntries().stream()
                .map( row -> indent + row.getCells().stream().map( cell -> cell.getText().lines().findFirst().get() ).collect( Collectors.joining( "|" ) ) + "\n"
                        + rows( row, indent + ">" ) )
                .collect( Collectors.joining() );
    }

    @Test
    void createsInformations()
    {
        assertEquals( LogLevel.INFO, factory.createInformation( "build" ).getLogLevel() );
        IInformation dated = factory.createInformationWithDate( "build", LogLevel.ERROR );
        // The date is checked only by shape: the name, a space, then digits as yyyy-MM-dd
        // HH:mm:ss. The actual text is the failure message.
        assertTrue( dated.getText().matches( "build \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d" ), dated.getText() );
        assertEquals( LogLevel.ERROR, dated.getLogLevel() );
    }

    @Test
    void buildsEntryTrees()
    {
        IInformation information = factory.createInformation( "tree" );
        // Created without a parent, it joins the tree only through addChild below, after first, so
        // child order follows the add calls.
        IInformationEntry loose = factory.createInformationEntry( "loose", LogLevel.WARNING );
        IInformationEntry first = factory.createAndAddInformationEntry( information, "first" );
        information.addChild( loose );
        assertEquals( List.of( first, loose ), information.getChildren() );
        // The user object comes back unchanged, and the entry goes under first, not under
        // information.
        assertSame( this, factory.createAndAddUserObjectInformationEntry( first, this, "owned", LogLevel.ERROR ).getUserObject() );
        assertEquals( 1, first.getChildren().size() );
    }

    @Test
    void buildsDetailPages()
    {
        IInformation information = factory.createInformation( "pages" );
        IDetailPage page = factory.createAndAddDetailPage( information, true );
        // A page takes its name from its information.
        assertEquals( "pages", page.getName() );
        IColumn name = factory.createAndAddColumn( page, "Name", 2 );
        IDetailEntry row = factory.createAndAddDetailEntry( page );
        factory.createAndAddTextDetailCell( "speed", LogLevel.WARNING, row, name );
        int[] clicks = { 0 };
        factory.createAndAddActionCell( "open", () -> clicks[0]++, factory.createAndAddDetailEntry( row ), name );
        // The text cell's double-click does nothing and the action cell runs its runnable once, so
        // the count ends at 1.
        row.getCells().get( 0 ).doubleClick();
        row.getDetailEntries().get( 0 ).getCells().get( 0 ).doubleClick();
        assertEquals( 1, clicks[0] );
        // A null page or a null column yields null instead of a new object.
        assertNull( factory.createAndAddColumn( null, "none", 1 ) );
        assertNull( factory.createAndAddTextDetailCell( "none", row, null ) );

        // The values fill the top-level rows in order: "12" goes to the existing row, and "7" to a
        // new row with no Name cell; the nested "open" row gets none.
        factory.addColumnWithStringValuesToPage( page, "Value", List.of( "12", "7" ) );
        assertEquals( List.of( "Name", "Value" ), page.getColumns().stream().map( IColumn::getName ).toList() );
        assertEquals( "speed|12\n>open\n7\n", rows( page, "" ) );
    }

    @Test
    void buildsOtherContents()
    {
        assertEquals( "Value", factory.createTextColumnsContentEntry( new String[] { "Key", "Value" } ).getColumns().get( 1 ).getName() );
        // Names and weights pair up by index, so Text gets weight 5.
        ILogContent log = factory.createLogContent( new String[] { "Time", "Text" }, new int[] { 1, 5 } );
        assertEquals( 5, log.getColumns().get( 1 ).getWeight() );
        factory.createHeaderLogItem( log, "started", LogLevel.WARNING );
        assertEquals( LogLevel.WARNING, log.getLogItems().get( 0 ).getLogLevel() );
    }

    @Test
    void groupsLeafStatusesByPlugin()
    {
        // Root holds INFO "fine" and WARNING "odd" directly, and ERROR "broken" inside a nested
        // multi-status.
        MultiStatus status = new MultiStatus( "root", 0, "check", null );
        MultiStatus nested = new MultiStatus( "a", 0, "nested", null );
        nested.add( new Status( IStatus.ERROR, "a", "broken", new IllegalStateException( "outer", new RuntimeException( "cause" ) ) ) );
        status.add( new Status( IStatus.INFO, "a", "fine" ) );
        status.add( new Status( IStatus.WARNING, "b", "odd" ) );
        status.add( nested );
        IInformation information = factory.createInformation( "result" );
        factory.createAndAddDetailPageResultStatus( information, status );
        IDetailPage page = (IDetailPage) information.getContents().get( 0 );
        assertEquals( List.of( "Severity", "Message" ), page.getColumns().stream().map( IColumn::getName ).toList() );
        // Leaf statuses are grouped by plug-in id with nesting flattened: a holds fine and broken
        // and takes the highest severity, ERROR, and b holds odd as WARNING. The exception and its
        // cause each add a row whose first cell is the throwable's toString.
        String expected = "ERROR|a\n>INFO|fine\n>ERROR|broken\n>java.lang.IllegalStateException: outer|\n>java.lang.RuntimeException: cause|\nWARNING|b\n>WARNING|odd\n";
        // Second cells whose text names this test class are blanked, so the expected string does
        // not depend on where the exception was created.
        assertEquals( expected, rows( page, "" ).replaceAll( "\\|\\S*InfoModelFactoryTest\\S*\n", "|\n" ) );
    }

    @Test
    void postsStatusEntries()
    {
        IStatus warning = new Status( IStatus.WARNING, "a", "odd" );
        // The text gets the severity name in brackets; with true, true the entry is selected and
        // collapsed-visible but not expanded.
        IInformation selected = factory.createStatusEntry( "check", warning, true, true );
        assertEquals( "check [WARNING]", selected.getText() );
        assertTrue( selected.isSelected() && selected.isCollapsedVisible() && !selected.isExpanded() );
        // This form keeps the plain name; with these flags the entry is expanded but not
        // collapsed-visible.
        IInformation plain = factory.createStatusEntry( "check", warning, false, false, false, true );
        assertFalse( plain.isCollapsedVisible() );
        assertTrue( plain.isExpanded() );
        service.createStatusEntry( "old", warning, false, false );
        // Both factory calls and the service call post, and the expected list follows posting
        // order.
        assertEquals( List.of( "check [WARNING]", "check", "old" ), service.getInformations().stream().map( IInformation::getText ).toList() );
        // CANCEL maps to ERROR and OK to INFO.
        assertEquals( LogLevel.ERROR, factory.getLogLevelForSeverity( IStatus.CANCEL ) );
        assertEquals( LogLevel.INFO, factory.getLogLevelForSeverity( IStatus.OK ) );
    }
}
