package vi.info.model;

/**
 * The levels in rising severity: where levels meet, the highest wins.
 */
public enum LogLevel
{
    INFO, WARNING, ERROR
}
