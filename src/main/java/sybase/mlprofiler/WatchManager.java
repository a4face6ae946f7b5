package sybase.mlprofiler;

import java.io.Serializable;

/**
 * The watch list, which the settings keep in their own file by serialization.
 */
class WatchManager implements Serializable
{
}
