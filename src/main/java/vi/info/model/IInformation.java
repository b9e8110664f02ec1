package vi.info.model;

import com.vector.annotations.publishedapi.ChangePolicy;
import com.vector.annotations.publishedapi.DomainType;
import com.vector.annotations.publishedapi.PublishedApi;
import com.vector.annotations.publishedapi.PublishedApiDomain;

/**
 * An information represents one entry in the information view.
 * <p>
 * 
 * An information may be a simple or detailed text entry. It can be used in a tree node highlighted in several log levels, expanded and contain a detailed Grid View.
 * <ul>
 * <li>The default log level of an information is INFO.</li>
 * </ul>
 * <p>
 * 
 */
@PublishedApi( ChangePolicy.ADDITIONS_ALLOWED )
@PublishedApiDomain( DomainType.AUTOMATION_IF )
public interface IInformation extends IInformationEntry, IExpandableTreeElement
{
}
