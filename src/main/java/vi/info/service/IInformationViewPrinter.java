package vi.info.service;

import vi.info.model.IInformationEntry;

/**
 * Provides the ability to print any {@link IInformationEntry} to the information view.
 */
public interface IInformationViewPrinter
{
    /**
     * Interface method to print the object after {@link #canPrintToInformationView(Object)} returned {@code true}.
     * 
     * @param objectToPrint
     *            The object of type which was reported as printable.
     * @param parent
     *            The parent information entry where the object will be printed to.
     */
    void printToInformationView( Object objectToPrint, IInformationEntry parent );

    /**
     * Checks if any object of the given type can be printed to the {@link IInformationEntry}.
     * 
     * @param element
     *            The element to check.
     * @return True if any object of the type can be printed.
     */
    boolean canPrintToInformationView( Object element );
}
