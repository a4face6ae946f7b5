/*
 * Looks up phase names by number in the SamplePropertyResources table through one lazily made
 * shared instance.
 */
package sybase.mlprofiler;

/**
 * Names the 15 phases of a sample.
 */
class SamplePropertyInfo
{
    private static SamplePropertyInfo _info = null;

    private Resources _resources = Resources.getResources("SamplePropertyResources");

    static SamplePropertyInfo getInfo()
    {
        if (_info == null) {
            _info = new SamplePropertyInfo();
        }
        return _info;
    }

    String getName(int phase)
    {
        // Phase 3 reads key PHASE_3, "connect".
        return _resources.getMLString("PHASE_" + phase);
    }
}
