/*
 * A tree node with text, a level, an optional user object, child entries and content entries. Both
 * lists are returned live, so getChildren().add and addChild change the same list, and
 * InfoCollector clears children through getChildren. Text can be changed only inside the package,
 * while the level has a public setter.
 */
package vi.info.internal;

import java.util.ArrayList;
import java.util.List;

import vi.info.model.IContentEntry;
import vi.info.model.IInformationEntry;
import vi.info.model.LogLevel;

public class InformationEntry implements IInformationEntry
{
    private final List<IInformationEntry> children = new ArrayList<>();
    private final List<IContentEntry> contents = new ArrayList<>();
    /**
     * The user object is fixed at construction and is null for informations and for entries from
     * createInformationEntry.
     */
    private final Object userObject;
    private String text;
    private LogLevel logLevel;

    public InformationEntry( String text, LogLevel logLevel, Object userObject )
    {
        this.text = text;
        this.logLevel = logLevel;
        this.userObject = userObject;
    }

    @Override
    public String getText()
    {
        return text;
    }

    /**
     * InfoCollector uses this package-private setter to rename its last post.
     */
    void setText( String text )
    {
        this.text = text;
    }

    @Override
    public LogLevel getLogLevel()
    {
        return logLevel;
    }

    @Override
    public void setLogLevel( LogLevel logLevel )
    {
        this.logLevel = logLevel;
    }

    @Override
    public Object getUserObject()
    {
        return userObject;
    }

    @Override
    public List<IInformationEntry> getChildren()
    {
        return children;
    }

    @Override
    public void addChild( IInformationEntry child )
    {
        // Duplicates are kept, and the same child can sit under several parents, as collector
        // entries do across posts.
        children.add( child );
    }

    @Override
    public List<IContentEntry> getContents()
    {
        return contents;
    }

    @Override
    public void addContent( IContentEntry content )
    {
        contents.add( content );
    }
}
