package sybase.mlprofiler;

/**
 * The overview's UI helper that the settings make on first use; nothing calls a member.
 */
class OverviewDisplayUI
{
}
