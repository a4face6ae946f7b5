package sybase.mlprofiler;

import java.awt.Color;

/**
 * A colour as the settings store it: its ARGB int.
 */
class FillColor
{
    private Color _color;

    /**
     * The second argument is taken in the callers' form and not kept.
     */
    FillColor(Color color, Object unused)
    {
        _color = color;
    }

    /**
     * Takes a stored ARGB value, alpha included.
     */
    FillColor(int argb, Object unused)
    {
        // The true flag keeps the top byte as alpha, so getValueToStore gives back the same int,
        // for example 0x80FF0000.
        this(new Color(argb, true), unused);
    }

    Color getColor()
    {
        return _color;
    }

    int getValueToStore()
    {
        return _color.getRGB();
    }
}
