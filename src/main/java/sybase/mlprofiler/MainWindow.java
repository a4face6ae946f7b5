package sybase.mlprofiler;

import com.ianywhere.errorreporting.ExceptionHandler;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.NotSerializableException;

import javax.swing.JFrame;

/**
 * The main window, which lists the samples. Closing it closes the property sheets, writes the
 * settings and the watch list, and ends the program.
 */
class MainWindow extends JFrame
{
    private static MainWindow _mainWindow = null;

    private WatchManager _watchManager;

    MainWindow(SampleView view, WatchManager watchManager)
    {
        super(Resources.getMLString("ProfilerResources", "TITLE_MAIN"));
        // Set before the window shows, so getFrame can parent dialogs from then on.
        _mainWindow = this;
        _watchManager = watchManager;
        getContentPane().add(view);
        setSize(400, 500);
        // The frame does not close itself; every close goes through close(), which saves first.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
    }

    /**
     * The main window's frame; null before there is one.
     */
    static JFrame getFrame()
    {
        return _mainWindow;
    }

    void close()
    {
        // Sheets close before the settings are written; a watch list that cannot be serialized is
        // reported, and the program still exits.
        SamplePropertySheet.closePropertySheets();
        SampleRangePropertySheet.closePropertySheets();
        Profiler.settings.writeSettings();
        try {
            Profiler.settings.writeWatchManager(_watchManager);
        } catch (NotSerializableException e) {
            ExceptionHandler.handleException(e);
        }
        dispose();
        System.exit(0);
    }
}
