/*
 * Shared helpers that point settings at a temporary home, build a view from sample lines, and run
 * code on the Swing thread with its failures rethrown. They also read the text of the help message
 * a sheet opens. The three sample lines feed both the reader and property sheet tests.
 */
package sybase.mlprofiler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shared set-up of the tests: settings in a temporary home, work on the Swing thread, and the text
 * of the help dialog a call opens.
 */
class TestSupport
{
    /**
     * Semicolon fields: time in milliseconds, 3 category counts, 15 phase counts, then one
     * version, event id, table, count group per event; the samples are 1000 ms apart.
     */
    static final String SAMPLE_1 =
        "1765526400000;2,1,0;1,0,1,0,0,0,0,0,0,0,1,0,0,0,0;v1,4,customer,12;v1,-2,,3";
    static final String SAMPLE_2 =
        "1765526401000;0,1,3;0,0,2,0,0,0,1,0,0,0,1,0,0,0,0;v1,4,customer,8;v1,4,orders,5;v2,4,customer,2";
    static final String SAMPLE_3 =
        "1765526402000;1,1,1;0,0,0,0,0,0,1,0,2,0,0,0,0,0,0;v1,4,customer,20;v1,-1,,1";

    static void useHome(File home)
    {
        // Settings built after this read and write under the new home, so Profiler.settings is
        // replaced as well.
        System.setProperty("user.home", home.getPath());
        Profiler.settings = new Settings();
    }

    static SampleView viewOf(String... lines)
    {
        SampleView view = new SampleView();
        for (int i = 0; i < lines.length; i++) {
            // Sample numbers start at 1 and follow argument order, matching the ids the tests
            // select.
            view.addSample(SampleReader.parseSample(i + 1, lines[i]));
        }
        return view;
    }

    static void onEdt(Runnable r) throws Throwable
    {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets an assertion error inside the Runnable fail the test as
            // itself.
            throw e.getCause();
        }
    }

    /**
     * Asks the sheet for help on the Swing thread, waits for the modal message that opens, closes
     * it and returns its text.
     */
    static String helpShownBy(final PropertySheet sheet) throws Exception
    {
        // invokeLater, not invokeAndWait: onHelp shows a modal message and does not return until
        // it is closed, which only the polling loop below does.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                sheet.onHelp();
            }
        });
        // Up to 100 tries 50 ms apart, about 5 seconds, before giving up with null.
        for (int tries = 0; tries < 100; tries++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isVisible()) {
                    JOptionPane pane = findOptionPane((JDialog)window);
                    if (pane != null) {
                        // Disposing the dialog closes the modal message so onHelp can return on
                        // the Swing thread.
                        window.dispose();
                        return String.valueOf(pane.getMessage());
                    }
                }
            }
        }
        return null;
    }

    private static JOptionPane findOptionPane(Container container)
    {
        // Depth-first search through nested containers; the first JOptionPane found is returned.
        for (Component c : container.getComponents()) {
            if (c instanceof JOptionPane) {
                return (JOptionPane)c;
            }
            if (c instanceof Container) {
                JOptionPane pane = findOptionPane((Container)c);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }
}
