package sybase.mlprofiler;

/**
 * The chart's UI helper that the settings make on first use; nothing calls a member.
 */
class ChartUI
{
}
