/*
 * Base for the info tests: each test gets a fresh OSGi framework on a temporary storage folder,
 * with an InfoService and an InfoModelFactory built on its bundle context. The fixture registers
 * itself as the information-changed listener and a lambda as the view-refresh listener, so each
 * notification the service sends lands in events as a string, in the order received, for
 * subclasses to compare. start runs before every test and stop after it, so the service never
 * outlives its framework.
 */
package vi.info.internal;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import vi.info.model.IInformation;
import vi.info.model.IInformationChangedListener;
import vi.info.model.IInformationViewRefreshListener;
import vi.info.service.InformationConstants;

// service and factory joined as the Activator joins them, in an Equinox keeping 3 informations; records every event
abstract class EquinoxTest implements IInformationChangedListener
{
    @TempDir
    Path storage;
    Framework framework;
    BundleContext context;
    InfoService service;
    InfoModelFactory factory;
    /**
     * One string per notification, for example "added scan" or "refresh"; JUnit makes a new
     * instance per test method, so each test starts with an empty list.
     */
    final List<String> events = new ArrayList<>();

    @BeforeEach
    void start() throws Exception
    {
        // The first FrameworkFactory on the class path is used; the limit of 3 is what
        // InfoServiceTest relies on when a fourth post drops the oldest.
        framework = ServiceLoader.load( FrameworkFactory.class ).iterator().next()
                .newFramework( Map.of( Constants.FRAMEWORK_STORAGE, storage.toString(), InformationConstants.MAX_SHOWN_INFORMATION_COUNT, "3" ) );
        framework.start();
        context = framework.getBundleContext();
        service = new InfoService( context );
        factory = new InfoModelFactory( service );
        context.registerService( IInformationChangedListener.class, this, null );
        // Each refresh adds the bare word "refresh", which InfoServiceTest counts.
        context.registerService( IInformationViewRefreshListener.class, () -> events.add( "refresh" ), null );
    }

    @AfterEach
    void stop() throws Exception
    {
        framework.stop();
        // Waits at most 10000 ms for the framework to finish stopping before JUnit deletes the
        // temporary storage.
        framework.waitForStop( 10000 );
    }

    private void record( String event, Collection<IInformation> informations )
    {
        // One string per information, so a batch of two added informations yields two "added ..."
        // entries.
        informations.forEach( information -> events.add( event + " " + information.getText() ) );
    }

    @Override
    public void informationsAdded( Collection<IInformation> addedInformation )
    {
        record( "added", addedInformation );
    }

    @Override
    public void informationsRemoved( Collection<IInformation> removedInformation )
    {
        record( "removed", removedInformation );
    }

    @Override
    public void informationsSet( Collection<IInformation> setInformation )
    {
        record( "set", setInformation );
    }

    @Override
    public void informationsCleared()
    {
        events.add( "cleared" );
    }
}
