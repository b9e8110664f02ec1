/*
 * A string key and its int default of 25 for the maximum shown information count.
 */
package vi.info.service;

public final class InformationConstants
{

    public static final String MAX_SHOWN_INFORMATION_COUNT = "maxShownInformationCount";
    public static final int SHOWN_INFORMATION_COUNT_DEFAULT = 25;

}
