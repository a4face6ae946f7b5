package sybase.mlprofiler;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * How the graph shows the samples: the time format and each phase line's visibility and colour,
 * kept in the settings under "LineVisible" and "LineColor" followed by the phase (0 to 14).
 */
class GraphUI
{
    static final String PROP_LINE_VISIBLE = "LineVisible";
    static final String PROP_LINE_COLOR = "LineColor";

    /**
     * One colour per phase, 0 to 14; reading a phase outside that range throws.
     */
    private static final Color LINE_COLORS[] = {
        Color.RED, Color.BLUE, Color.GREEN, Color.ORANGE, Color.MAGENTA,
        Color.CYAN, Color.PINK, Color.YELLOW, Color.GRAY, Color.BLACK,
        new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128),
        new Color(128, 128, 0), new Color(128, 0, 128) };

    String getDisplayTime(long time)
    {
        // A new format on each call picks up a changed time format at once.
        return new SimpleDateFormat(Profiler.settings.getTimeFormat()).format(new Date(time));
    }

    /**
     * A phase line is shown unless the settings hide it.
     */
    static boolean getLineVisible(int phase)
    {
        return Profiler.settings.getBoolProperty(PROP_LINE_VISIBLE + phase, true);
    }

    FillColor getLineColor(int phase)
    {
        // The key is the prefix plus the phase, for example "LineColor3"; the table colour applies
        // until one is stored.
        return Profiler.settings.getColorProperty(PROP_LINE_COLOR + phase, LINE_COLORS[phase]);
    }
}
