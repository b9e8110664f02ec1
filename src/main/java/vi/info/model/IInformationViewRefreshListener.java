/*
 * A single no-argument callback that asks for the information view to be refreshed.
 */
package vi.info.model;

public interface IInformationViewRefreshListener
{
    void refreshInformationView();
}
