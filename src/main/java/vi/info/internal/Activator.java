/*
 * Creates one InfoService for the bundle and registers it together with a factory that shares it.
 * Informations the factory posts itself therefore land in the same list that the registered
 * service hands out.
 */
package vi.info.internal;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import vi.info.service.IInfoModelFactory;
import vi.info.service.IInfoService;

/**
 * Registers the information service and the model factory, where InfoServiceFactory finds them.
 */
public class Activator implements BundleActivator
{
    @Override
    public void start( BundleContext context )
    {
        InfoService service = new InfoService( context );
        context.registerService( IInfoService.class, service, null );
        context.registerService( IInfoModelFactory.class, new InfoModelFactory( service ), null );
    }

    @Override
    public void stop( BundleContext context )
    {
    }
}
