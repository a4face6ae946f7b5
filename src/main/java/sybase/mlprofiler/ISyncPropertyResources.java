package sybase.mlprofiler;

/**
 * Marks the string tables of one kind; nothing calls a member.
 */
interface ISyncPropertyResources
{
}
