// Stand-in for the maker's utility library, which no registry serves: a ServiceTracker opened on first use.
package aquintos.utilities.service;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class LazyServiceTracker<T>
{
    private final BundleContext context;
    private final Class<T> type;
    private ServiceTracker<T, T> tracker;

    public LazyServiceTracker( BundleContext context, Class<T> type )
    {
        this.context = context;
        this.type = type;
    }

    public synchronized T getService()
    {
        if ( tracker == null )
        {
            tracker = new ServiceTracker<>( context, type, null );
            tracker.open();
        }
        return tracker.getService();
    }
}
