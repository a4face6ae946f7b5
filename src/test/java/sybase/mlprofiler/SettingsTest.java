/*
 * Checks that Settings write typed properties and a watch list to a file in the user home and read
 * them back through a fresh instance, and how getters react to text that does not parse. Each test
 * first points the home at a temporary folder and installs a new Profiler.settings.
 */
package sybase.mlprofiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Point;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsTest
{
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void settingsAndWatchListSurviveAWriteAndARead() throws Exception
    {
        TestSupport.useHome(home.getRoot());
        Settings settings = Profiler.settings;
        assertTrue(settings.openSettings());
        // Nothing has been written yet in the empty home, so there is no watch list to read.
        assertNull(settings.readWatchManager());

        // Getters store the default when the key is absent: the later reads with other defaults
        // still get these first values back.
        assertEquals(2439, settings.getIntProperty(Settings.PROP_TCPIP_PORT, 2439));
        assertEquals(false, settings.getBoolProperty(GraphUI.PROP_LINE_VISIBLE + 3, false));
        assertEquals(7L, settings.getLongProperty("Long", 7L));
        assertEquals(1.5, settings.getDoubleProperty("Double", 1.5), 0);
        // A Point stored through the object setter must come back equal after the file round trip.
        settings.setObjectProperty("Object", new Point(3, 4));
        Color translucent = new Color(10, 20, 30, 100);
        assertEquals(Color.RED, settings.getColorProperty("Opaque", Color.RED).getColor());
        // Alpha 100 must survive the round trip, so the color keeps its transparency and not just
        // its RGB.
        assertEquals(translucent, settings.getColorProperty("Translucent", translucent).getColor());
        settings.writeSettings();
        settings.writeWatchManager(new WatchManager());

        assertTrue(new File(home.getRoot(), ".mlProfilerSettings16").canRead());
        // A new instance reads the file from the temporary home, so these values come from disk,
        // not from the first instance.
        Settings read = new Settings();
        assertTrue(read.openSettings());
        assertEquals(2439, read.getIntProperty(Settings.PROP_TCPIP_PORT, 1));
        assertEquals(false, read.getBoolProperty(GraphUI.PROP_LINE_VISIBLE + 3, true));
        assertEquals(7L, read.getLongProperty("Long", 1L));
        assertEquals(1.5, read.getDoubleProperty("Double", 2.5), 0);
        assertEquals(new Point(3, 4), read.getObjectProperty("Object"));
        assertEquals(Color.RED, read.getColorProperty("Opaque", Color.BLUE).getColor());
        assertEquals(translucent, read.getColorProperty("Translucent", Color.BLUE).getColor());
        assertTrue(read.readWatchManager() instanceof WatchManager);
    }

    @Test
    public void badValuesFailAsTheGettersSay()
    {
        TestSupport.useHome(home.getRoot());
        Settings settings = Profiler.settings;
        settings.setStringProperty("Int", "many");
        try {
            // An integer that does not parse throws NumberFormatException rather than returning
            // the default.
            settings.getIntProperty("Int", 1);
            fail();
        } catch (NumberFormatException e) {
        }
        settings.setStringProperty("Double", "half");
        // An unparsable double yields 0.0 instead, not the default 1.5.
        assertEquals(0.0, settings.getDoubleProperty("Double", 1.5), 0);
        settings.setStringProperty("Object", "ACZZ");
        // Text that does not decode to an object gives null.
        assertNull(settings.getObjectProperty("Object"));
    }
}
