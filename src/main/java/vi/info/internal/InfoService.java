/*
 * Keeps the posted informations in posting order, oldest first, capped by a framework property.
 * Each change is reported synchronously to the IInformationChangedListener services tracked
 * through the OSGi registry, and a refresh calls every tracked IInformationViewRefreshListener.
 * Mutating methods are synchronized, so listeners run while the lock is held. The trackers are
 * opened in the constructor, which lets services registered afterwards be seen. The factory's
 * collectors and status entries post into this same instance.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

import vi.info.model.IInformation;
import vi.info.model.IInformationChangedListener;
import vi.info.model.IInformationViewRefreshListener;
import vi.info.service.IInfoService;
import vi.info.service.IInformationViewPrinter;
import vi.info.service.InformationConstants;

/**
 * Holds the posted informations and tells the whiteboard listeners of every change; posting is synchronous.
 */
public class InfoService implements IInfoService
{
    /**
     * The oldest information sits at index 0, so trimming removes from the front.
     */
    private final List<IInformation> informations = new ArrayList<>();
    private final ServiceTracker<IInformationChangedListener, IInformationChangedListener> changedListeners;
    private final ServiceTracker<IInformationViewRefreshListener, IInformationViewRefreshListener> refreshListeners;
    private final ServiceTracker<IInformationViewPrinter, IInformationViewPrinter> printers;
    /**
     * The property is read once; a value that is not a number makes the constructor throw
     * NumberFormatException.
     */
    private final int maxShownInformationCount;

    public InfoService( BundleContext context )
    {
        changedListeners = new ServiceTracker<>( context, IInformationChangedListener.class, null );
        refreshListeners = new ServiceTracker<>( context, IInformationViewRefreshListener.class, null );
        printers = new ServiceTracker<>( context, IInformationViewPrinter.class, null );
        changedListeners.open();
        refreshListeners.open();
        printers.open();
        String count = context.getProperty( InformationConstants.MAX_SHOWN_INFORMATION_COUNT );
        maxShownInformationCount = count == null ? InformationConstants.SHOWN_INFORMATION_COUNT_DEFAULT : Integer.parseInt( count.trim() );
    }

    // in OSGi's order: highest ranking first, then the first registered
    private static <T> List<T> services( ServiceTracker<T, T> tracker )
    {
        // getTracked returns a map sorted in ascending ServiceReference order, lowest ranking
        // first, and the reversal below turns that around.
        List<T> services = new ArrayList<>( tracker.getTracked().values() );
        Collections.reverse( services );
        return services;
    }

    List<IInformationViewPrinter> getPrinters()
    {
        return services( printers );
    }

    private void fireChanged( Consumer<IInformationChangedListener> event )
    {
        services( changedListeners ).forEach( event );
    }

    private void select( IInformation selected )
    {
        // The comparison is by identity, so at most one information stays selected; passing one
        // that is not held clears every selection.
        informations.forEach( information -> information.setSelected( information == selected ) );
    }

    @Override
    @Deprecated
    public void createStatusEntry( String header, IStatus theStatus, boolean addLevel, boolean select )
    {
        // A new factory on this service is created for each call, so the entry is still posted
        // here.
        new InfoModelFactory( this ).createStatusEntry( header, theStatus, addLevel, select );
    }

    @Override
    public void postInformation( IInformation information )
    {
        postInformation( information, false );
    }

    @Override
    public void postInformation( IInformation information, boolean show )
    {
        postInformation( information, show, false );
    }

    @Override
    public synchronized void postInformation( IInformation information, boolean show, boolean activate )
    {
        // Without show, an information with no children and no contents is neither stored nor
        // announced.
        if ( !show && information.getChildren().isEmpty() && information.getContents().isEmpty() )
        {
            return;
        }
        // Neither Information nor InformationEntry overrides equals, so this is an identity check
        // for the factory's informations.
        boolean posted = informations.contains( information );
        if ( !posted )
        {
            informations.add( information );
        }
        if ( show || activate )
        {
            select( information );
        }
        List<IInformation> changed = List.of( information );
        if ( posted )
        {
            // A repost fires informationsSet and skips trimming, because the list size has not
            // changed.
            fireChanged( listener -> listener.informationsSet( changed ) );
            return;
        }
        fireChanged( listener -> listener.informationsAdded( changed ) );
        if ( informations.size() > maxShownInformationCount )
        {
            // For example, with a cap of 3 a fourth post yields a view over index 0 only, so the
            // single oldest information is removed.
            List<IInformation> oldest = informations.subList( 0, informations.size() - maxShownInformationCount );
            // The removed items are copied before clearing, because clearing the view also removes
            // them from the main list.
            List<IInformation> removed = new ArrayList<>( oldest );
            oldest.clear();
            fireChanged( listener -> listener.informationsRemoved( removed ) );
        }
    }

    @Override
    public synchronized void clearInformations()
    {
        informations.clear();
        fireChanged( IInformationChangedListener::informationsCleared );
    }

    @Override
    public synchronized List<IInformation> getInformations()
    {
        // The caller receives a snapshot, so changing it does not affect the service.
        return new ArrayList<>( informations );
    }

    @Override
    public synchronized void cleanExistingInformation( IInformation activeInformation, boolean prompt )
    {
        List<IInformation> removed = new ArrayList<>();
        for ( IInformation information : informations )
        {
            // Matching uses the text, null-safe; the active information itself is always kept.
            if ( information != activeInformation && Objects.equals( information.getText(), activeInformation.getText() ) )
            {
                removed.add( information );
            }
        }
        // The method returns if nothing matches, or if the user was prompted and declined; the
        // dialog runs while the lock is held.
        if ( removed.isEmpty() || prompt && !MessageDialog.openQuestion( null, "Information view",
                "Remove " + removed.size() + " older information(s) named '" + activeInformation.getText() + "'?" ) )
        {
            return;
        }
        informations.removeAll( removed );
        fireChanged( listener -> listener.informationsRemoved( removed ) );
    }

    @Override
    public synchronized void refreshExistingInformationView( boolean scrollToTop )
    {
        if ( scrollToTop && !informations.isEmpty() )
        {
            // Selecting the last element selects the newest information.
            select( informations.get( informations.size() - 1 ) );
        }
        // Refresh listeners run in ranking order while the lock is held.
        services( refreshListeners ).forEach( IInformationViewRefreshListener::refreshInformationView );
    }

    @Override
    public void showInfoView()
    {
        // This is a plain refresh that does not change the selection.
        refreshExistingInformationView( false );
    }
}
