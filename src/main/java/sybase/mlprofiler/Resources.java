package sybase.mlprofiler;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The base of every string table of the profiler. A table is found by its name in this package,
 * for the default locale.
 */
abstract class Resources extends ListResourceBundle
{
    static Resources getResources(String name)
    {
        // Finds the class by package and name for the default locale, falling back to the base
        // table; the class must extend Resources or the cast throws.
        return (Resources) ResourceBundle.getBundle(Resources.class.getPackage().getName() + "." + name);
    }

    String getMLString(String key)
    {
        return getString(key);
    }

    static String getMLString(String name, String key)
    {
        return getResources(name).getMLString(key);
    }
}
