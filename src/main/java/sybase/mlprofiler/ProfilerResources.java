/*
 * Holds the English strings that the main window, the error and help dialogs, and the property
 * sheets' buttons and help topics look up by key through Resources.
 */
package sybase.mlprofiler;

/**
 * English strings of the main window, the dialogs and the help topics.
 */
public class ProfilerResources extends Resources
{
	/**
	 * Pairs of key and text; the HELP_ keys are the ids MLPHelpManager.showHelpIndex passes in,
	 * and each \n in a text starts a new line in the message dialog.
	 */
	static final Object[][] _contents = {
		{"TITLE_MAIN", "Synchronization Profiler"},
		{"TITLE_ERROR", "Error"},
		{"TITLE_HELP", "Help"},
		{"BUTTON_CLOSE", "Close"},
		{"BUTTON_HELP", "Help"},
		{"HELP_MLPROF_SAMPLE_GENERAL",
			"The General page shows how many synchronizations were in each phase category when the sample was taken,\nand each category's share of them."},
		{"HELP_MLPROF_SAMPLE_PHASE",
			"The Phases page shows how many synchronizations were in each phase when the sample was taken,\nwith each phase's share and the colour of its line in the graph."},
		{"HELP_MLPROF_SAMPLE_EVENT",
			"The Events page shows how often each script event ran during the sample, by script version and table."},
		{"HELP_MLPROF_SAMPLE_RANGE_GENERAL",
			"The General page shows, for each phase category, the average number of synchronizations over the\nselected samples, its share of the total and the largest number in one sample."},
		{"HELP_MLPROF_SAMPLE_RANGE_PHASE",
			"The Phases page shows, for each phase, the average number of synchronizations over the\nselected samples, its share of the total and the largest number in one sample."},
		{"HELP_MLPROF_SAMPLE_RANGE_EVENT",
			"The Events page shows how often each script event ran on average per sample over the selected samples,\nand the most it ran in one sample."} };

	@Override
	public Object[][] getContents()
	{
		// Returns the shared array itself rather than a copy.
		return _contents;
	}
}
