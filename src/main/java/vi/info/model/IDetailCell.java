package vi.info.model;

/**
 * One cell of a detail entry in a column.
 */
public interface IDetailCell
{
    IColumn getColumn();

    String getText();

    LogLevel getLogLevel();

    /**
     * Runs an action cell's runnable; does nothing for a text cell.
     */
    void doubleClick();
}
