package vi.info.model;

/**
 * The EXPANDED, SELECTED and collapsed-visible states of a tree element in the information view.
 */
public interface IExpandableTreeElement
{
    boolean isExpanded();

    void setExpanded( boolean expanded );

    boolean isSelected();

    void setSelected( boolean selected );

    boolean isCollapsedVisible();

    void setCollapsedVisible( boolean collapsedVisible );
}
