package vi.info.model;

import java.util.List;

/**
 * A node of an information tree: its text and level, child entries and the contents of its detail area.
 */
public interface IInformationEntry
{
    String getText();

    LogLevel getLogLevel();

    void setLogLevel( LogLevel logLevel );

    Object getUserObject();

    List<IInformationEntry> getChildren();

    void addChild( IInformationEntry child );

    List<IContentEntry> getContents();

    void addContent( IContentEntry content );
}
