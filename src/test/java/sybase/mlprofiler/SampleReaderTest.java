/*
 * Serves two sample lines over a loopback socket to a SampleReader thread, then checks on the
 * Swing thread that the view got both samples, numbered in arrival order, with time, category and
 * phase counts and event fields parsed. The reader finds the server through the host and port
 * settings, so those are set before it starts.
 */
package sybase.mlprofiler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleReaderTest
{
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void samplesFromTheServerGoIntoTheViewInOrder() throws Throwable
    {
        TestSupport.useHome(home.getRoot());
        final SampleView view = new SampleView();
        // Port 0 takes any free port; a backlog of 1 covers the single reader connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Profiler.settings.setStringProperty(Settings.PROP_HOST, "localhost");
            Profiler.settings.setIntProperty(Settings.PROP_TCPIP_PORT, server.getLocalPort());
            SampleReader reader = new SampleReader(view);
            reader.start();
            // Closing the client after the write ends the stream, which lets the reader thread
            // finish.
            try (Socket client = server.accept()) {
                OutputStream out = client.getOutputStream();
                out.write((TestSupport.SAMPLE_1 + "\n" + TestSupport.SAMPLE_2 + "\n").getBytes(StandardCharsets.UTF_8));
            }
            // Waits at most 10 seconds, so a stuck reader makes the asserts fail instead of
            // hanging the test.
            reader.join(10000);
        }
        TestSupport.onEdt(new Runnable() {
            public void run() {
                assertEquals(2, view.getLastSampleId());
                Sample first = view.selectSample(1);
                assertEquals(1, first.getSampleNumber());
                assertEquals(1765526400000L, first.getTime());
                assertArrayEquals(new int[] { 2, 1, 0 }, first.getCategoryCounts());
                assertEquals(15, first.getPhaseCounts().length);
                // All 15 phase fields are kept in order, so the 1 at position 10 of SAMPLE_1 lands
                // at index 10.
                assertEquals(1, first.getPhaseCounts()[10]);
                EventSample commit = first.getEventSamples().get(1);
                assertEquals(-2, commit._event_id);
                // The empty table field in the second event of SAMPLE_1 is read as null.
                assertNull(commit._table);
                assertEquals(3, commit._count);
                EventSample insert = view.selectSample(2).getEventSamples().get(1);
                assertEquals("v1", insert._version);
                assertEquals(4, insert._event_id);
                assertEquals("orders", insert._table);
                assertEquals(5, insert._count);
            }
        });
    }
}
