// Plain stand-in for the workbench's question dialog: asks on standard output, reads one line of standard input.
package org.eclipse.jface.dialogs;

import java.io.IOException;

public class MessageDialog
{
    public static boolean openQuestion( Object parent, String title, String message )
    {
        System.out.println( title + ": " + message + " (y/n)" );
        StringBuilder line = new StringBuilder();
        try
        {
            // one byte at a time, so that the next question still finds its own line
            for ( int c = System.in.read(); c != -1 && c != '\n'; c = System.in.read() )
            {
                line.append( (char) c );
            }
        }
        catch ( IOException e )
        {
            return false;
        }
        return line.toString().startsWith( "y" );
    }
}
