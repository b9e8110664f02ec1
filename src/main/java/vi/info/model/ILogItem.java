package vi.info.model;

/**
 * One line of a log content.
 */
public interface ILogItem
{
    String getText();

    LogLevel getLogLevel();
}
