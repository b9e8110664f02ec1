/*
 * An immutable pair of a column name and an integer weight.
 */
package vi.info.internal;

import vi.info.model.IColumn;

public class Column implements IColumn
{
    private final String name;
    private final int weight;

    public Column( String name, int weight )
    {
        this.name = name;
        this.weight = weight;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getWeight()
    {
        return weight;
    }
}
