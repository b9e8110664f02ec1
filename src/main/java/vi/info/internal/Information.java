/*
 * An information is a top-level entry with no user object, plus flags for expanded, selected and
 * collapsed-visible state, all false until set. The service keeps at most one selected among the
 * informations it holds. The factory's createStatusEntry sets the collapsed-visible and expanded
 * flags.
 */
package vi.info.internal;

import vi.info.model.IInformation;
import vi.info.model.LogLevel;

public class Information extends InformationEntry implements IInformation
{
    private boolean expanded;
    private boolean selected;
    private boolean collapsedVisible;

    public Information( String name, LogLevel logLevel )
    {
        super( name, logLevel, null );
    }

    @Override
    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public void setExpanded( boolean expanded )
    {
        this.expanded = expanded;
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }

    @Override
    public boolean isCollapsedVisible()
    {
        return collapsedVisible;
    }

    @Override
    public void setCollapsedVisible( boolean collapsedVisible )
    {
        this.collapsedVisible = collapsedVisible;
    }
}
