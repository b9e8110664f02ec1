/*
 * Tests InfoService's posting rules through the fixture's framework and recorded events. The tests
 * check which informations are kept, how selection follows the extra posting flags, how the kept
 * count is capped, how older informations of the same name are removed with or without asking, and
 * when a view refresh selects the newest. withContent gives each information one child entry,
 * since a plain post does not keep an information without content.
 */
package vi.info.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import vi.info.model.IInformation;

class InfoServiceTest extends EquinoxTest
{
    private IInformation withContent( String name )
    {
        IInformation information = factory.createInformation( name );
        factory.createAndAddInformationEntry( information, "child" );
        return information;
    }

    @Test
    void postsByContentShowAndActivate()
    {
        IInformation empty = factory.createInformation( "empty" );
        // Without children and without the extra flag, nothing is kept or notified; the flagged
        // post below is kept and selected.
        service.postInformation( empty );
        assertEquals( List.of(), service.getInformations() );
        service.postInformation( empty, true );
        IInformation full = withContent( "full" );
        service.postInformation( full );
        assertTrue( empty.isSelected() );
        assertFalse( full.isSelected() );
        // With false, true the already posted full becomes selected and empty loses the selection;
        // the repost is reported as "set", not added again.
        service.postInformation( full, false, true );
        assertEquals( List.of( empty, full ), service.getInformations() );
        assertFalse( empty.isSelected() );
        assertTrue( full.isSelected() );
        assertEquals( List.of( "added empty", "added full", "set full" ), events );
    }

    @Test
    void keepsAtMostTheConfiguredCount()
    {
        for ( String name : List.of( "a", "b", "c", "d" ) )
        {
            // The fourth post exceeds the configured 3 and drops the oldest, a, reported last as
            // "removed a".
            service.postInformation( withContent( name ) );
        }
        assertEquals( List.of( "b", "c", "d" ), service.getInformations().stream().map( IInformation::getText ).toList() );
        assertEquals( "removed a", events.get( events.size() - 1 ) );
    }

    @Test
    void cleansOthersOfTheSameNameAndClears()
    {
        IInformation first = withContent( "a" );
        IInformation other = withContent( "b" );
        IInformation second = withContent( "a" );
        List.of( first, other, second ).forEach( service::postInformation );
        // Removes the earlier "a" but keeps the one passed in and the unrelated b; with false no
        // question is asked.
        service.cleanExistingInformation( second, false );
        assertEquals( List.of( other, second ), service.getInformations() );

        IInformation third = withContent( "a" );
        service.postInformation( third );
        // With true the answer is read from standard input: a line starting with "y" removes the
        // older "a", and any other answer keeps all three.
        System.setIn( new ByteArrayInputStream( "no\n".getBytes() ) );
        service.cleanExistingInformation( third, true );
        assertEquals( List.of( other, second, third ), service.getInformations() );
        System.setIn( new ByteArrayInputStream( "yes\n".getBytes() ) );
        service.cleanExistingInformation( third, true );
        assertEquals( List.of( other, third ), service.getInformations() );

        service.clearInformations();
        assertEquals( List.of(), service.getInformations() );
        assertEquals( "cleared", events.get( events.size() - 1 ) );
    }

    @Test
    void refreshSelectsTheNewestOnlyWhenScrolledToTop()
    {
        IInformation older = withContent( "older" );
        IInformation newer = withContent( "newer" );
        service.postInformation( older, true );
        service.postInformation( newer );
        // With false the selection stays on older.
        service.refreshExistingInformationView( false );
        assertTrue( older.isSelected() );
        // With true the newest, newer, takes the selection.
        service.refreshExistingInformationView( true );
        assertFalse( older.isSelected() );
        assertTrue( newer.isSelected() );
        service.showInfoView();
        // The count of 3 covers the two refresh calls and showInfoView.
        assertEquals( 3, events.stream().filter( "refresh"::equals ).count() );
    }
}
