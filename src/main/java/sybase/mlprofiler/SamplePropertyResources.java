/*
 * Holds the English labels, column titles and names that the sample and sample range sheets look
 * up by key, including the three phase category names and the fifteen phase names.
 */
package sybase.mlprofiler;

/**
 * English strings of the sample and sample range property sheets, with the names of the phases and
 * phase categories they show.
 */
public class SamplePropertyResources extends Resources
	implements ISamplePropertyResources
{
	/**
	 * PhaseCategory.getName reads CATEGORY_ plus the enum's ordinal, so CATEGORY_0 to CATEGORY_2
	 * must keep the order NETWORK, WAITING_FOR_DATABASE_WORKER, DATABASE.
	 * SamplePropertyInfo.getName reads PHASE_ plus the phase index, the same index GraphUI adds to
	 * its LineVisible and LineColor keys, so PHASE_0 to PHASE_14 must match the 15 phase counts of
	 * a sample. A missing key makes getString throw MissingResourceException.
	 */
	static final Object[][] _contents = {
		{"ACCESSIBLE_DESCRIPTION", "This dialog shows the statistics of samples."},
		{"STR_PROPERTY_TITLE", "Sample Properties"},
		{"STR_PROPERTY_RANGE_TITLE", "Sample Range Properties"},
		{"STR_GENERAL", "General"},
		{"STR_PHASES", "Phases"},
		{"STR_EVENTS", "Events"},
		{"TITLE_SAMPLE", "Sample"},
		{"TITLE_SAMPLE_RANGE", "Sample Range"},
		{"LABEL_SAMPLE_ID", "Sample ID:"},
		{"LABEL_SAMPLE_IDS", "Sample IDs:"},
		{"LABEL_TIME", "Time:"},
		{"LABEL_START_TIME", "Start time:"},
		{"LABEL_END_TIME", "End time:"},
		{"LABEL_HIDDEN", "Hidden"},
		{"STR_TO", " to "},
		{"STR_PROP_ID", "ID"},
		{"STR_PROP_CATEGORY", "Category"},
		{"STR_PROP_PHASE", "Phase"},
		{"STR_PROP_COLOR", "Color"},
		{"STR_PROP_VALUE", "Value"},
		{"STR_PROP_PERCENT", "Percent"},
		{"STR_PROP_AVERAGE", "Average"},
		{"STR_PROP_MAX", "Max"},
		{"STR_SCRIPT_VERSION", "Script Version"},
		{"STR_EVENT_NAME", "Event"},
		{"STR_EVENT_TABLE", "Table"},
		{"STR_EVENT_COUNT", "Count"},
		{"CATEGORY_0", "Network"},
		{"CATEGORY_1", "Waiting for a database worker"},
		{"CATEGORY_2", "Database"},
		{"PHASE_0", "sync request"},
		{"PHASE_1", "receive upload"},
		{"PHASE_2", "get database worker"},
		{"PHASE_3", "connect"},
		{"PHASE_4", "authenticate user"},
		{"PHASE_5", "begin synchronization"},
		{"PHASE_6", "apply upload"},
		{"PHASE_7", "prepare for download"},
		{"PHASE_8", "fetch download"},
		{"PHASE_9", "wait for download acknowledgement"},
		{"PHASE_10", "send download"},
		{"PHASE_11", "end synchronization"},
		{"PHASE_12", "get database worker for download acknowledgement"},
		{"PHASE_13", "connect for download acknowledgement"},
		{"PHASE_14", "non-blocking download acknowledgement"} };

	@Override
	public Object[][] getContents()
	{
		return _contents;
	}
}
