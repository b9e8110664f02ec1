package vi.info.internal;

import vi.info.model.IColumn;
import vi.info.model.IDetailCell;
import vi.info.model.LogLevel;

public class DetailCell implements IDetailCell
{
    private final IColumn column;
    private final String text;
    private final LogLevel logLevel;
    private final Runnable action;

    /**
     * A text cell when action is null, else an action cell.
     */
    public DetailCell( IColumn column, String text, LogLevel logLevel, Runnable action )
    {
        this.column = column;
        this.text = text;
        this.logLevel = logLevel;
        this.action = action;
    }

    @Override
    public IColumn getColumn()
    {
        return column;
    }

    @Override
    public String getText()
    {
        return text;
    }

    @Override
    public LogLevel getLogLevel()
    {
        return logLevel;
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
