package sybase.mlprofiler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Reads the samples that the server sends to the host and port in the settings, one a text line,
 * numbers them in the order received, and adds them to the view on the Swing thread. A line is
 * <code>time;categories;phases;event;event;...</code>: the time in milliseconds since 1970, a count
 * per PhaseCategory and 15 phase counts, each separated by commas, and each event as
 * <code>version,eventId,table,count</code> with an empty table for none.
 */
class SampleReader extends Thread
{
    static final int DEFAULT_PORT = 2439;

    private SampleView _view;

    SampleReader(SampleView view)
    {
        super("SampleReader");
        // A daemon thread, so a blocked read does not keep the JVM alive.
        setDaemon(true);
        _view = view;
    }

    public void run()
    {
        String host = Profiler.settings.getStringProperty(Settings.PROP_HOST, "localhost");
        int port = Profiler.settings.getIntProperty(Settings.PROP_TCPIP_PORT, DEFAULT_PORT);
        // The socket closes on leaving the block, whether the server ends the stream or a read
        // fails.
        try (Socket socket = new Socket(host, port)) {
            BufferedReader in = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            int sampleNumber = 0;
            String line;
            while ((line = in.readLine()) != null) {
                // Numbers start at 1 and rise by one per line, which SampleView.selectSample
                // relies on to find a sample by index.
                final Sample sample = parseSample(++sampleNumber, line);
                // The list model is touched only on the event thread; sample is final so the inner
                // class can use it.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        _view.addSample(sample);
                    }
                });
            }
        } catch (final IOException e) {
            // Shown on the event thread; reading ends here and does not reconnect.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MessageBox.showError(MainWindow.getFrame(), e.getMessage());
                }
            });
        }
    }

    static Sample parseSample(int sampleNumber, String line)
    {
        // split drops trailing empty fields, so a line with no events has three fields and the
        // loop adds none.
        String fields[] = line.split(";");
        List<EventSample> events = new ArrayList<EventSample>();
        for (int i = 3; i < fields.length; i++) {
            // The -1 limit keeps empty fields, so an empty table still takes position 2 and
            // becomes null.
            String event[] = fields[i].split(",", -1);
            String table = event[2].length() == 0 ? null : event[2];
            events.add(new EventSample(event[0], Integer.parseInt(event[1]), table,
                                       Integer.parseInt(event[3])));
        }
        return new Sample(sampleNumber, Long.parseLong(fields[0]), parseCounts(fields[1]),
                          parseCounts(fields[2]), events);
    }

    private static int[] parseCounts(String field)
    {
        // One entry per value in the field, for example "1,0,2" gives {1, 0, 2}.
        String values[] = field.split(",");
        int counts[] = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            counts[i] = Integer.parseInt(values[i]);
        }
        return counts;
    }
}
