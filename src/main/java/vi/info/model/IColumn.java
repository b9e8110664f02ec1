package vi.info.model;

/**
 * A column of a content; the weight sets how wide it is.
 */
public interface IColumn
{
    String getName();

    int getWeight();
}
