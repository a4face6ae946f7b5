/*
 * Builds a view from the three shared sample lines and opens the range property sheet for samples
 * 1 to 3 on the Swing thread. It checks the averages, percents and maxima the sheet computes for
 * categories, phases and events. It also checks that a repeated request reuses the open sheet,
 * that help follows the selected tab, and that fini empties the shared sheet list so a later
 * request builds a fresh sheet with the same figures.
 */
package sybase.mlprofiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleRangePropertySheetTest
{
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /**
     * The statistics sit in the last three columns, so rows are checked from the right end
     * whatever label columns come first; max is boxed to Integer and compared with equals, so the
     * model must hold an Integer there.
     */
    private static void assertRow(TableModel model, int row, double average, double percent, int max)
    {
        int columns = model.getColumnCount();
        assertEquals(average, (Double)model.getValueAt(row, columns - 3), 1e-9);
        assertEquals(percent, (Double)model.getValueAt(row, columns - 2), 1e-9);
        assertEquals(max, model.getValueAt(row, columns - 1));
    }

    @Test
    public void rangeSheetShowsAveragesPercentsMaximaAndEventTotals() throws Throwable
    {
        TestSupport.useHome(home.getRoot());
        final SampleView view = TestSupport.viewOf(TestSupport.SAMPLE_1, TestSupport.SAMPLE_2,
                                                   TestSupport.SAMPLE_3);
        final List<Sample> range = new ArrayList<Sample>();
        for (int id = 1; id <= 3; id++) {
            range.add(view.selectSample(id));
        }
        // One-element array so the anonymous Runnable can hand the sheet to the later steps.
        final SampleRangePropertySheet sheet[] = new SampleRangePropertySheet[1];
        TestSupport.onEdt(new Runnable() {
            public void run() {
                SampleRangePropertySheet.showPropertySheet(null, range, view);
                // An equal but distinct list; the size of 1 below shows a second request for the
                // same samples adds no sheet.
                SampleRangePropertySheet.showPropertySheet(null, new ArrayList<Sample>(range), view);
                assertEquals(1, SampleRangePropertySheet.propSheetList.size());
                sheet[0] = SampleRangePropertySheet.propSheetList.get(0);
                assertEquals("1 to 3", sheet[0]._sampleIdRange.getText());

                TableModel categories = sheet[0]._categoryTable.getModel();
                // Category 0 counts 2, 0 and 1 over the three samples: average 1.0, maximum 2, and
                // 3 of the range's 10 category counts, 30 percent.
                assertRow(categories, 0, 1.0, 30.0, 2);
                // Category 2 counts 0, 3 and 1: 4 over 3 samples, maximum 3, and 4 of 10 is 40
                // percent.
                assertRow(categories, 2, 4 / 3.0, 40.0, 3);

                TableModel phases = sheet[0]._phaseSampleTable.getModel();
                // Phase 2 counts 1, 2 and 0, and the phase counts also total 10, so 3 gives 30
                // percent.
                assertRow(phases, 2, 1.0, 30.0, 2);
                // The last of the 15 phases is zero in every sample, so every column of its row is
                // zero.
                assertRow(phases, 14, 0.0, 0.0, 0);

                JTable events = sheet[0]._eventSampleTable;
                assertEquals(5, events.getRowCount());
                // sorted by average, largest first; the same event on another table or in another
                // script version is a row of its own
                assertEquals("customer", events.getValueAt(0, 2));
                assertEquals("v1", events.getValueAt(0, 0));
                // Customer under v1 counts 12, 8 and 20: 40 over 3 samples and maximum 20, the
                // largest average. Columns are version, event name, table, average, maximum.
                assertEquals(40 / 3.0, (Double)events.getValueAt(0, 3), 1e-9);
                assertEquals(20, events.getValueAt(0, 4));
                assertEquals("orders", events.getValueAt(1, 2));
                // Event id -2 with an empty table shows as commit; its lone 3 averages 1.0,
                // between orders at 5/3 and v2 customer at 2/3.
                assertEquals("commit", events.getValueAt(2, 1));
                assertEquals(1.0, (Double)events.getValueAt(2, 3), 1e-9);
                assertEquals(3, events.getValueAt(2, 4));
                assertEquals("v2", events.getValueAt(3, 0));
                assertEquals(2, events.getValueAt(3, 4));
                assertEquals("rollback", events.getValueAt(4, 1));
                // the samples keep their own counts
                assertEquals(12, range.get(0).getEventSamples().get(0)._count);

                // Index 2 is the event tab, the one whose help key is expected below.
                sheet[0]._tabbedPane.setSelectedIndex(2);
            }
        });
        // Called outside onEdt: the help is a modal message, so helpShownBy must poll and close it
        // from this thread while the Swing thread is blocked showing it.
        assertEquals(Resources.getMLString("ProfilerResources", "HELP_MLPROF_SAMPLE_RANGE_EVENT"),
                     TestSupport.helpShownBy(sheet[0]));
        TestSupport.onEdt(new Runnable() {
            public void run() {
                // fini sets the shared list to null rather than just removing this sheet, as the
                // next assert shows.
                sheet[0].fini();
                assertNull(SampleRangePropertySheet.propSheetList);
                // Reopening after fini starts a new list and recomputes the same average from the
                // unchanged samples.
                SampleRangePropertySheet.showPropertySheet(null, range, view);
                JTable events = SampleRangePropertySheet.propSheetList.get(0)._eventSampleTable;
                assertEquals(40 / 3.0, (Double)events.getValueAt(0, 3), 1e-9);
                SampleRangePropertySheet.propSheetList.get(0).fini();
            }
        });
    }
}
