package sybase.mlprofiler;

import java.util.Objects;

/**
 * How often one script event ran in a sample. Two event samples are equal when they name the same
 * script version, event and table, whatever their counts.
 */
class EventSample
{
    String _version;
    // -2 for commit, -1 for rollback, otherwise the id of a ColumnData event.
    int _event_id;
    // null for an event on no table.
    String _table;
    int _count;

    EventSample(String version, int event_id, String table, int count)
    {
        _version = version;
        _event_id = event_id;
        _table = table;
        _count = count;
    }

    /**
     * Leaves _count out, so a set or map treats samples of one version, event and table as one
     * key.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof EventSample)) {
            return false;
        }
        EventSample other = (EventSample)o;
        return _event_id == other._event_id && Objects.equals(_version, other._version)
            && Objects.equals(_table, other._table);
    }

    /**
     * Hashes exactly the fields equals compares, so equal samples hash alike; changing them while
     * the sample sits in a hash set loses it there.
     */
    public int hashCode()
    {
        return Objects.hash(_version, _event_id, _table);
    }
}
