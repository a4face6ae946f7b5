package sybase.mlprofiler;

import java.util.List;

/**
 * One sample point as the server reports it: how many syncs sit in each phase category and in each
 * of the 15 phases, and how often each script event ran.
 */
class Sample
{
    final int _sampleNumber;
    final long _time;
    /**
     * Indexed by PhaseCategory ordinal, and _phaseCounts by phase 0 to 14; each length is whatever
     * the server's line held.
     */
    int _categoryCounts[];
    int _phaseCounts[];
    final List<EventSample> _eventSamples;

    Sample(int sampleNumber, long time, int categoryCounts[], int phaseCounts[],
           List<EventSample> eventSamples)
    {
        _sampleNumber = sampleNumber;
        _time = time;
        // The arrays and list are kept as given, not copied; changing them changes the sample.
        _categoryCounts = categoryCounts;
        _phaseCounts = phaseCounts;
        _eventSamples = eventSamples;
    }

    /**
     * 1, 2, 3 ... in the order the samples were received.
     */
    int getSampleNumber()
    {
        return _sampleNumber;
    }

    /**
     * Milliseconds since 1970.
     */
    long getTime()
    {
        return _time;
    }

    int[] getCategoryCounts()
    {
        return _categoryCounts;
    }

    int[] getPhaseCounts()
    {
        return _phaseCounts;
    }

    List<EventSample> getEventSamples()
    {
        return _eventSamples;
    }
}
