// Plain stand-in for the workbench's question dialog: asks on standard output, reads one line of standard input.
package org.eclipse.jface.dialogs;

import java.util.Scanner;

public class MessageDialog
{
    public static boolean openQuestion( Object parent, String title, String message )
    {
        System.out.println( title + ": " + message + " (y/n)" );
        Scanner answer = new Scanner( System.in );
        return answer.hasNextLine() && answer.nextLine().startsWith( "y" );
    }
}
