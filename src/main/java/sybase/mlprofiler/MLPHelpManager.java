package sybase.mlprofiler;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows the help topics, whose texts sit in the ProfilerResources table under their ids.
 */
class MLPHelpManager
{
    /**
     * helpId must be a key of ProfilerResources; an unknown key throws MissingResourceException
     * before any dialog shows.
     */
    static void showHelpIndex(Component owner, String helpId)
    {
        Resources res = Resources.getResources("ProfilerResources");
        JOptionPane.showMessageDialog(owner, res.getMLString(helpId), res.getMLString("TITLE_HELP"),
                                      JOptionPane.INFORMATION_MESSAGE);
    }
}
