package vi.info.service;

import com.vector.annotations.obfuscation.Keep;
import com.vector.annotations.publishedapi.ChangePolicy;
import com.vector.annotations.publishedapi.DomainType;
import com.vector.annotations.publishedapi.KeepSecretFromPublishedApi;
import com.vector.annotations.publishedapi.PublishedApi;
import com.vector.annotations.publishedapi.PublishedApiDomain;
import com.vector.annotations.publishedapi.PublishedMethod;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

import vi.info.model.IInformation;

/**
 * Obtained through InfoServiceFactory.getInfoService(), which looks it up as a service of this
 * type. Posting is asynchronous, so an information may not appear in getInformations right after
 * postInformation returns. postInformation without a show flag posts nothing for an information
 * that has no nested information or detail pages. The deprecated createStatusEntry returns
 * nothing. The IInfoModelFactory variants with the same parameters return the posted information.
 */
@Keep
@PublishedApi( ChangePolicy.ADDITIONS_ALLOWED )
@PublishedApiDomain( DomainType.AUTOMATION_IF )
public interface IInfoService
{
    /**
     * Creates an information with a detail page and a status entry and posts it to the information view.
     *
     * @param header
     *            the header of the information.
     * @param theStatus
     *            the status to show in details page and create header.
     * @param addLevel
     *            if the log level should be added into the information header name e.g. to filter this information by log level. ***
     * @param select
     *            if the information should be selected.
     */
    @Deprecated
    @KeepSecretFromPublishedApi
    void createStatusEntry( String header, IStatus theStatus, boolean addLevel, boolean select );

    /**
     * Posts and shows the information asynchronously in the information view.
     * <p>
     * The information does not get posted, when the information does not get any nested information or detail pages.<br>
     * In that case nothing is posted.
     * </p>
     *
     * @param information
     *            which to post.
     */
    @PublishedMethod
    void postInformation( IInformation information );

    /**
     * Posts the information asynchronously in the information view.
     * <p>
     * The information will be shown only if it has some nested information or detail pages or show param is set to <code>true</code>, otherwise nothing is show.
     * The shown information will be selected by an associated TreeViewer.
     * </p>
     *
     * @param information
     *            which to post.
     * @param show
     *            if the information should be shown in the information view.
     */
    @PublishedMethod
    void postInformation( IInformation information, boolean show );

    /**
     * Posts the information asynchronously in the information view.
     * <p>
     * The information will be shown only if it has some nested information or detail pages or show param is set to <code>true</code>, otherwise nothing is show.<br>
     * The shown information will be selected by an associated TreeViewer.<br>
     * Also the input area can be selected by the given information.
     * </p>
     *
     * @param information
     *            which to post.
     * @param show
     *            if the information should be shown in the information view.
     * @param activate
     *            activates the given information. means it gets the input area and the selection in the viewer. Only the last activated information hold a selection
     *            in the viewer and updates the input area. (Independently if showing is allowed)
     */
    @PublishedMethod
    void postInformation( IInformation information, boolean show, boolean activate );

    /**
     * Unlike cleanExistingInformation, takes no information to keep and no prompt flag.
     */
    @PublishedMethod
    void clearInformations();

    /**
     * Returns the posted informations of the information view from the current project.
     * <p>
     * The returned list contains only informations, which match the current selected filter criteria.
     * </p>
     *
     * @return all informations of the information view.
     */
    @PublishedMethod
    List<IInformation> getInformations();

    /**
     * Removes all existing Information with the same name but never the given one.<br>
     * The ID will be created from the value of it:<br>
     * String value with the name of information and hash code for each information entry and detail page name itself if it's a detail entry (see:
     * IDetailPage#getName()).
     *
     * @param activeInformation
     *            a relevant information which should be safe and corresponds to other with the same.
     * @param prompt
     *            boolean to show confirmation dialog before removing other corresponding informations depending.
     */
    @PublishedMethod
    void cleanExistingInformation( IInformation activeInformation, boolean prompt );

    /**
     * Refresh the information view.
     *
     * @param scrollToTop
     *            boolean weather the view should be scrolled to the top of new information or not.
     */
    @PublishedMethod
    public void refreshExistingInformationView( boolean scrollToTop );

    /**
     * Show info view.
     */
    @PublishedMethod
    void showInfoView();
}
