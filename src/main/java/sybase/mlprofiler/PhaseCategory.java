package sybase.mlprofiler;

/**
 * The categories the phases fall in; a sample counts the syncs in each, in this order.
 */
enum PhaseCategory
{
    NETWORK,
    WAITING_FOR_DATABASE_WORKER,
    DATABASE;

    String getName()
    {
        // The ordinal names the key, so the enum order must match CATEGORY_0 to CATEGORY_2.
        return Resources.getMLString("SamplePropertyResources", "CATEGORY_" + ordinal());
    }
}
