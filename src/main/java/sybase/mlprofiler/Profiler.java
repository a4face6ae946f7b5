package sybase.mlprofiler;

import javax.swing.SwingUtilities;

/**
 * The start: reads the settings and the watch list, opens the main window and starts reading
 * samples from the server.
 */
class Profiler
{
    static Settings settings;

    public static void main(String args[])
    {
        // Set before any window exists, since the views read their settings from here.
        settings = new Settings();
        settings.openSettings();
        WatchManager watchManager = settings.readWatchManager();
        if (watchManager == null) {
            watchManager = new WatchManager();
        }
        final WatchManager watches = watchManager;
        // Swing parts are built on the event thread; the reader starts after the window, so its
        // error dialog has a frame.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                SampleView view = new SampleView();
                new MainWindow(view, watches).setVisible(true);
                new SampleReader(view).start();
            }
        });
    }
}
