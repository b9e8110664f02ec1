/*
 * Callback for changes to a set of informations: batches are added, removed or set, or everything
 * is cleared.
 */
package vi.info.model;

import java.util.Collection;

public interface IInformationChangedListener
{
    void informationsAdded( Collection<IInformation> addedInformation );

    void informationsRemoved( Collection<IInformation> removedInformation );

    void informationsSet( Collection<IInformation> setInformation );

    void informationsCleared();
}
