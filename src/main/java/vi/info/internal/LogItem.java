/*
 * Immutable pair of a log line's text and level, set once in the constructor and read back through
 * the ILogItem getters.
 */
package vi.info.internal;

import vi.info.model.ILogItem;
import vi.info.model.LogLevel;

public class LogItem implements ILogItem
{
    private final String text;
    private final LogLevel logLevel;

    public LogItem( String text, LogLevel logLevel )
    {
        this.text = text;
        this.logLevel = logLevel;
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
}
