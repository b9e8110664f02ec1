package vi.info.service;

import aquintos.utilities.service.LazyServiceTracker;

import org.osgi.framework.FrameworkUtil;

/**
 * Service Factory to provide services for information interface.
 * <p>
 * It delivers the instances of :
 * <ul>
 * <li>{@link IInfoService}, the information service instance to handle the information's operations with the information view on UI</li>
 * <li>{@link IInfoModelFactory}, the information model factory instance to handle model operations</li>
 * </ul>
 * </p>
 *
 */

public class InfoServiceFactory
{

    /**
     * Initialised together with the class, using the context of the bundle that loaded
     * InfoServiceFactory. FrameworkUtil.getBundle returns null for a class not loaded by an OSGi
     * bundle, and that makes class initialisation fail.
     */
    private static final LazyServiceTracker<IInfoModelFactory> INFO_MODEL_FACTORY_TRACKER = new LazyServiceTracker<IInfoModelFactory>(
            FrameworkUtil.getBundle( InfoServiceFactory.class ).getBundleContext(),
            IInfoModelFactory.class );

    /**
     * Built the same way as the model factory tracker, so both depend on the same bundle context
     * being available when the class loads.
     */
    private static final LazyServiceTracker<IInfoService> INFO_SERVICE_TRACKER = new LazyServiceTracker<IInfoService>(
            FrameworkUtil.getBundle( InfoServiceFactory.class ).getBundleContext(),
            IInfoService.class );

    /**
     * Only the static accessors are meant to be used.
     */
    private InfoServiceFactory()
    {

    }

    /**
     * Returns instance of the interface {@link IInfoModelFactory}.
     *
     * @return the instance to provide the information model factory operations.
     */
    public static IInfoModelFactory getInfoModelFactory()
    {
        // Each call asks the shared tracker, so no factory instance is created or held here.
        return INFO_MODEL_FACTORY_TRACKER.getService();
    }

    /**
     * Returns instance of the interface {@link IInfoService}.
     *
     * @return the instance to provide the information operations on UI.
     */
    public static IInfoService getInfoService()
    {
        // Each call asks the shared tracker, so no service instance is created or held here.
        return INFO_SERVICE_TRACKER.getService();
    }
}
