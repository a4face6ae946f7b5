/*
 * Shows modal error dialogs, with the title looked up in the ProfilerResources table.
 */
package sybase.mlprofiler;

import java.awt.Component;

import javax.swing.JOptionPane;

class MessageBox
{
    /**
     * A modal error message over parent.
     */
    static void showError(Component parent, String message)
    {
        // A null parent, as before the main window exists, lets JOptionPane use its shared default
        // frame.
        JOptionPane.showMessageDialog(parent, message,
                                      Resources.getMLString("ProfilerResources", "TITLE_ERROR"),
                                      JOptionPane.ERROR_MESSAGE);
    }
}
