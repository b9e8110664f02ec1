package vi.info.internal;

import vi.info.model.IColumn;
import vi.info.model.IDetailCell;
import vi.info.model.LogLevel;

/**
 * A text with a level, as a log item, in a column; an action cell when it has an action.
 */
public class DetailCell extends LogItem implements IDetailCell
{
    private final IColumn column;
    private final Runnable action;

    public DetailCell( IColumn column, String text, LogLevel logLevel, Runnable action )
    {
        super( text, logLevel );
        this.column = column;
        this.action = action;
    }

    @Override
    public IColumn getColumn()
    {
        return column;
    }

    @Override
    public void doubleClick()
    {
        if ( action != null )
        {
            action.run();
        }
    }
}
