/*
 * Drives the single-sample property sheet on the Swing thread with two prepared samples. It checks
 * the category, phase and event tables, and that moving the spinner to another sample refreshes
 * every page and the list selection. It also checks that a second open reuses the one sheet, that
 * Help shows the selected page's topic, and that closing the window disposes the sheet and clears
 * the sheet list.
 */
package sybase.mlprofiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.DefaultRowSorter;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SamplePropertySheetTest
{
    /**
     * Gives each run a fresh folder, which the test hands to TestSupport.useHome before touching
     * the settings.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void sheetShowsOneSampleAndItsSpinnerMovesEveryPage() throws Throwable
    {
        TestSupport.useHome(home.getRoot());
        // Hides phase 3's line before the sheet opens; the test expects its colour cell to show
        // the Hidden text instead of a swatch.
        Profiler.settings.setBoolProperty(GraphUI.PROP_LINE_VISIBLE + 3, false);
        final SampleView view = TestSupport.viewOf(TestSupport.SAMPLE_1, TestSupport.SAMPLE_2);
        final SamplePropertySheet sheet[] = new SamplePropertySheet[1];
        TestSupport.onEdt(new Runnable() {
            public void run() {
                SamplePropertySheet.showPropertySheet(null, view.selectSample(1), view);
                sheet[0] = SamplePropertySheet.propSheetList.get(0);
                JTable categories = sheet[0]._categoryTable;
                // sorted by percent, largest first
                assertEquals("Network", categories.getValueAt(0, 1));
                assertEquals(2, categories.getValueAt(0, 2));
                // 2 of sample 1's 3 category syncs are Network, so ArrayUtility.getPercents gives
                // 100 * 2 / 3, about 66.67.
                assertEquals(200.0 / 3, (Double)categories.getValueAt(0, 3), 1e-9);
                // A category with no syncs gets 0 and comes last in the descending order.
                assertEquals(0.0, (Double)categories.getValueAt(2, 3), 1e-9);

                JTable phases = sheet[0]._phaseSampleTable;
                DefaultRowSorter sorter = (DefaultRowSorter)phases.getRowSorter();
                assertTrue(sorter.isSortable(SamplePropertySheet.PhaseSamplesTableModel.PERCENT_COLUMN));
                assertFalse(sorter.isSortable(SamplePropertySheet.PhaseSamplesTableModel.COLOR_COLUMN));
                // Model row 3 is phase 3; the sorter may have moved it, so it is converted to its
                // view row first.
                int hiddenRow = phases.convertRowIndexToView(3);
                JLabel hidden = (JLabel)phases.prepareRenderer(phases.getCellRenderer(hiddenRow, 1), hiddenRow, 1);
                assertEquals("Hidden", hidden.getText());
                // Reads the model directly, unsorted, so row 0 is phase 0 and holds that phase's
                // line colour.
                assertEquals(Profiler.settings.getGraphUI().getLineColor(0).getColor(),
                             phases.getModel().getValueAt(0, 1));

                JTable events = sheet[0]._eventSampleTable;
                assertEquals(2, events.getRowCount());
                assertEquals("upload_insert", events.getValueAt(0, 1));
                assertEquals("customer", events.getValueAt(0, 2));
                assertEquals("commit", events.getValueAt(1, 1));
                // The commit event has no table, and the test expects that cell to read as an
                // empty string.
                assertEquals("", events.getValueAt(1, 2));

                // Setting the spinner to 2 is expected to swap in sample 2, select index 1 in the
                // list, and reload the time and all three tables.
                sheet[0]._spin.setValue(2);
                assertEquals(2, sheet[0]._sample.getSampleNumber());
                assertEquals(1, view._list.getSelectedIndex());
                assertEquals(Profiler.settings.getGraphUI().getDisplayTime(1765526401000L),
                             sheet[0]._timeValue.getText());
                assertEquals("Database", categories.getValueAt(0, 1));
                assertEquals(75.0, (Double)categories.getValueAt(0, 3), 1e-9);
                assertEquals(2, phases.getModel().getValueAt(2, 3));
                assertEquals(3, events.getRowCount());

                // Opening another sample while a sheet is showing is expected to reuse it, leaving
                // one entry in propSheetList.
                SamplePropertySheet.showPropertySheet(null, view.selectSample(2), view);
                assertEquals(1, SamplePropertySheet.propSheetList.size());
                // Selects the Phases page, index 1, so Help should show the
                // HELP_MLPROF_SAMPLE_PHASE text.
                sheet[0]._tabbedPane.setSelectedIndex(1);
            }
        });
        assertEquals(Resources.getMLString("ProfilerResources", "HELP_MLPROF_SAMPLE_PHASE"),
                     TestSupport.helpShownBy(sheet[0]));
        TestSupport.onEdt(new Runnable() {
            public void run() {
                // Sends a close-box event, which PropertySheet routes to fini; the test expects
                // the list to become null rather than empty.
                sheet[0].dispatchEvent(new WindowEvent(sheet[0], WindowEvent.WINDOW_CLOSING));
                assertNull(SamplePropertySheet.propSheetList);
                assertFalse(sheet[0].isDisplayable());
            }
        });
    }
}
