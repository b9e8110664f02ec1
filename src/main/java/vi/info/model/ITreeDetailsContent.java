package vi.info.model;

import java.util.List;

/**
 * The base row and each child row share one column order, where index 0 is the first column.
 */
public interface ITreeDetailsContent
{
    /**
     * Gets the list of properties. If the content has a specific table structure, the strings must be sorted accordingly (0 == column 1, 1 == column 2 etc.)
     *
     * @return the list of properties
     */
    List<Object> getBaseRow();

    /**
     * The children to add to the entry in the grid.
     *
     * @return the content as list of list. the strings must be sorted accordingly (0 == column 1, 1 == column 2 etc.)
     */
    List<List<Object>> getChildren();

}
