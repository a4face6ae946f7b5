/*
 * Shows a non-modal dialog with statistics for a selected range of samples. The top of the dialog
 * shows the sample id span and the start and end times. Below it are three tabbed tables that give
 * per-category, per-phase and per-event averages, percents and maxima. A static list keeps one
 * open sheet per range. showPropertySheet brings forward a sheet whose range is equal to the
 * request, or else builds a new one, registers it and calls display; fini removes it from the list
 * again. Each table model computes its figures once in its constructor from the sample list, and
 * the tables only read them afterwards.
 */
package sybase.mlprofiler;

import com.sybase.util.SybLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SortOrder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Fills in content and help topics for a PropertySheet, which supplies the tabbed pane, addPage,
 * getTitledPanel and the final display step.
 */
class SampleRangePropertySheet extends PropertySheet implements ISamplePropertyResources, ActionListener
{
    /**
     * Holds the open sheets. It is null whenever fini has removed the last sheet, and
     * showPropertySheet creates it again on demand; closePropertySheets empties it but leaves it
     * non-null.
     */
    static ArrayList<SampleRangePropertySheet> propSheetList = null;

    /**
     * Tab pages; onHelp compares the selected tab with these by identity to choose a help topic.
     */
    JPanel    _categoryPanel = null;
    /**
     * Set by getCategoryStatsPanel; getPhaseStatsPanel assigns it only if it is still null at that
     * point.
     */
    JTable    _categoryTable = null;

    JPanel    _phaseSamplePanel = null;
    JTable    _phaseSampleTable = null;

    JPanel    _eventSamplePanel = null;
    JTable    _eventSampleTable = null;

    /**
     * Built by createSampleSelectionPanel; reorderContainer places it above the other components
     * of the content pane.
     */
    JPanel    _overviewPanel = null;
    /**
     * Value labels for the id span, start time and end time; each is tied to its caption through
     * setLabelFor.
     */
    SybLabel  _sampleIdRange;
    SybLabel  _startTime;
    SybLabel  _endTime;

    /**
     * Instance fields are not initialized until the superclass constructor returns, so the
     * constructor's title lookup cannot use this field and calls the static lookup instead.
     */
    private Resources     _resources = Resources.getResources("SamplePropertyResources");

    /**
     * Serves as the key in showPropertySheet through List.equals, so two sheets match when their
     * lists hold equal samples in the same order. It must not be empty, because the overview reads
     * its first and last elements.
     */
    final List<Sample> _sampleRange;
    final SamplePropertyInfo _propInfo;
    final SampleView _view;

    /**
     * Decimal places for the average and percent columns; the max columns of the category and
     * phase tables use 0.
     */
    private static final int                           NUM_DECIMAL_DIGITS         = 1;


    /**
     * Shows properties of the range of selected Samples.  if the properties have already been
     * shown for the given range, then the existing property sheet is brought to the front.
     *
     * @param   frame      the frame
     * @param   range      the range of Samples
     * @param   view       the SampleView
     */
    static void showPropertySheet(JFrame frame, List<Sample> range, SampleView view)
    {
        // A null list means no sheet is open, so there is nothing to search and a fresh list is
        // made.
        if (propSheetList != null)
        {
            // Matches by list equality, not identity, so a new list with the same samples brings
            // the existing sheet forward instead of opening a second one.
            for (SampleRangePropertySheet p : propSheetList)
                if (p._sampleRange.equals(range)){
                    p.toFront();
                    return;
                }
        }
        else
        {
            propSheetList = new ArrayList<SampleRangePropertySheet>();
        }

        // The sheet is registered before display runs; fini later expects to find this instance in
        // the list.
        SampleRangePropertySheet newPropSheet = new SampleRangePropertySheet(frame, range, view);

        propSheetList.add(newPropSheet);
        newPropSheet.display();
    }

    /**
     * Closes the property sheets for all Samples.
     */
    static void closePropertySheets()
    {
        if (propSheetList != null)
        {
            // An explicit iterator lets each entry be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<SampleRangePropertySheet> iterator = propSheetList.iterator();
            while (iterator.hasNext())
            {
                SampleRangePropertySheet p = iterator.next();
                // Each sheet is only hidden here; the loop leaves the list empty but not null.
                p.setVisible(false);
                iterator.remove();
            }
        }
    }

    /**
     * The constructor.  Use <code>showPropertySheet()</code> instead.
     *
     * @param   frame      the frame
     * @param   range      the range of Samples
     */
    SampleRangePropertySheet(JFrame frame, List<Sample> range, SampleView view)
    {
        // The title comes from the static lookup because _resources is not yet set while the
        // superclass constructor runs; the other two arguments go to PropertySheet as they are.
        super(frame, Resources.getMLString("SamplePropertyResources", "STR_PROPERTY_RANGE_TITLE"), false,
              9);

        this.getAccessibleContext().setAccessibleDescription(_resources.getMLString("ACCESSIBLE_DESCRIPTION"));

        // No content is built here; display must be called next, as showPropertySheet does.
        _sampleRange = range;
        _propInfo = SamplePropertyInfo.getInfo();
        _view = view;
    }

    /**
     * Constructs the 3 tabbed panels of tables containing properties about the range of selected Samples.
     * After this method is called <code>PropertySheet.display()</code> is called to render the Dialog.
     */
    void display()
    {
        // Must run first, because reorderContainer needs both _overviewPanel and the constraints
        // returned here. On return the constraints are at column 1, row 2, with a top inset of 20.
        GridBagConstraints gbc = createSampleSelectionPanel();

        // The category panel is built before the phase panel, so _categoryTable is already set
        // when getPhaseStatsPanel checks it.
        _categoryPanel = getCategoryStatsPanel();
        _phaseSamplePanel = getPhaseStatsPanel();
        _eventSamplePanel = getEventStatsPanel();

        // Page order sets tab order; onHelp matches panels by identity, so reordering these lines
        // keeps help working.
        addPage(_categoryPanel, _resources.getMLString("STR_GENERAL"));
        addPage(_phaseSamplePanel, _resources.getMLString("STR_PHASES"));
        addPage(_eventSamplePanel, _resources.getMLString("STR_EVENTS"));

        // Runs after the pages are added and before super.display(), so it shifts whatever the
        // content pane holds at that moment.
        reorderContainer(gbc);

        super.display();
    }

    /**
     * Rebuilds the content pane's grid so the overview panel sits on top. Every existing component
     * is re-added with its old constraints, moved down past the overview's row.
     */
    private void reorderContainer(GridBagConstraints gbc)
    {
        Container container = getContentPane();
        // Snapshot taken before any add, because re-adding changes the container's component
        // order.
        Component comps[] = container.getComponents();
        // The cast assumes PropertySheet gave the content pane a GridBagLayout; any other layout
        // throws ClassCastException.
        GridBagLayout layout = (GridBagLayout)container.getLayout();
        GridBagConstraints constraints[] = new GridBagConstraints[comps.length];

        // The new layout starts with no constraints; the old layout object keeps its own
        // constraints, and the loop below reads them.
        container.setLayout(new GridBagLayout());

        // The overview reuses the constraints that were last used inside its own panel, so it
        // lands at row 2, column 1, spanning the remainder of the row.
        container.add(_overviewPanel, gbc);

        for (int i = 0; i < comps.length; i++)
        {
            // GridBagLayout.getConstraints returns a copy, so shifting gridy does not alter the
            // old layout's record.
            constraints[i] = layout.getConstraints(comps[i]);
            // Example: gbc.gridy is 2, so a component at row 0 moves to row 3 and a component at
            // row 1 moves to row 4, below the overview at row 2.
            constraints[i].gridy += (gbc.gridy + 1);

            // Adding a component that already belongs to this container removes it first, so each
            // component ends up in the container once, with its new constraints.
            container.add(comps[i], constraints[i]);
        }
    }

    /**
     * Builds a two-column grid: captions in column 0 and values in column 1, rows 0 to 2. It
     * returns the same constraints object, left at the last value row, for reorderContainer to
     * reuse.
     */
    private GridBagConstraints createSampleSelectionPanel()
    {
        Resources resources = _resources;
        // Used only to format the first and last sample times for display.
        GraphUI graphUI = Profiler.settings.getGraphUI();

        // Init panel's border and name
        JPanel propPanel = getTitledPanel(resources.getMLString("TITLE_SAMPLE_RANGE"));
        GridBagConstraints gbc = new GridBagConstraints();
        propPanel.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets.top = 0;
        gbc.insets.left = 7;
        gbc.insets.bottom = 4;
        gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        // Add labels for property types
        SybLabel sampleId = new SybLabel(resources.getMLString("LABEL_SAMPLE_IDS"));

        SybLabel startTime = new SybLabel(resources.getMLString("LABEL_START_TIME"));
        SybLabel endTime = new SybLabel(resources.getMLString("LABEL_END_TIME"));


        propPanel.add(sampleId, gbc);
        // Captions stack down column 0, one row each.
        gbc.gridy++;
        propPanel.add(startTime, gbc);
        gbc.gridy++;
        propPanel.add(endTime, gbc);

        // Add labels for property values
        gbc.gridx++;
        // Back to row 0 so each value lines up with its caption.
        gbc.gridy = 0;
        // REMAINDER together with weightx 1 lets the value column take any spare width.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;

        // Treats the first and last list elements as the ends of the range; an empty list throws
        // IndexOutOfBoundsException here.
        Sample first = _sampleRange.get(0);
        Sample last = _sampleRange.get(_sampleRange.size()-1);

        // Joins the first sample number, the localized STR_TO text and the last sample number;
        // samples 12 and 20 give 12, that text, then 20.
        _sampleIdRange = new SybLabel(first.getSampleNumber() + resources.getMLString("STR_TO") +
                last.getSampleNumber());
        sampleId.setLabelFor(_sampleIdRange);
        // Horizontal fill applies to this label and to the two value labels after it.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        propPanel.add(_sampleIdRange, gbc);

        gbc.gridy++;
        _startTime = new SybLabel(graphUI.getDisplayTime(first.getTime()));
        startTime.setLabelFor(_startTime);
        propPanel.add(_startTime, gbc);

        gbc.gridy++;
        _endTime = new SybLabel(graphUI.getDisplayTime(last.getTime()));
        endTime.setLabelFor(_endTime);
        propPanel.add(_endTime, gbc);

        // GridBagLayout copies constraints when a component is added, so this only affects the
        // caller's later use. It puts 20 pixels above the overview panel in the content pane.
        gbc.insets.top = 20;

        _overviewPanel = propPanel;

        return gbc;
    }

    /**
     * Builds the General tab: one row per category with average, percent and max counts over the
     * range. Column widths are sized from the font so that headers and the longest name fit.
     */
    private JPanel getCategoryStatsPanel()
    {
        Resources resources = _resources;

        JPanel propPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();

        // Lists every column index from 0 to 4 for SortableTable; what the order means is up to
        // that class.
        int sortCols[] = {0, 1, 4, 3, 2};

        propPanel.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.top = 0;
        gbc.insets.left = 7;
        gbc.insets.bottom = 4;
        gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        // Add table
        CategorySamplesTableModel model = new CategorySamplesTableModel(_sampleRange, resources);
        SortableTable table = new SortableTable(model);
        table.setSortableColumns(sortCols);
        table.setRowSelectionAllowed(false);
        // Initial sort puts the category with the largest share first.
        table.setSortColumn(CategorySamplesTableModel.PERCENT_COLUMN, SortOrder.DESCENDING);
        // With reordering off, view column indices stay equal to the model constants used with
        // getColumn below.
        table.getTableHeader().setReorderingAllowed(false);

    	// A tiny preferred viewport keeps the scroll pane from requesting JTable's default
    	// viewport size; the panel's preferred size set later governs instead.
    	table.setPreferredScrollableViewportSize(new Dimension(25, 15));

        TableColumnModel cols = table.getColumnModel();
        propPanel.add(new JScrollPane(table), gbc);

        // All widths below are pixel widths in the table's own font.
        FontMetrics fm = table.getFontMetrics(table.getFont());
        // Padding added to header text so the header stays readable next to the sort indicator and
        // borders.
        final int PREFERRED_EXTRA_WIDTH = 20;

        // Column sizes are tuned according to the font and the widest potential string

        // Init the initial widths for columns 'ID', 'AVERAGE', 'PERCENT', and 'MAX'
        int aveWidth =  fm.stringWidth("99999999");
        int percentWidth = fm.stringWidth("999.9 %");
        int maxWidth = fm.stringWidth("99999999");
        // The ID column fits either its padded header or a two-digit id, whichever is wider.
        int idWidth = Math.max(fm.stringWidth(resources.getMLString("STR_PROP_ID")) + PREFERRED_EXTRA_WIDTH,
                fm.stringWidth("19"));

        // If strings for column names are wider than column's, then adjust the widths accordingly
        int descWidth = fm.stringWidth(resources.getMLString("STR_PROP_CATEGORY")) + PREFERRED_EXTRA_WIDTH;

        //   Change the length of label name for all rows
        for(int x=0; x<model.getRowCount(); x++)
        {
            // A 5% margin is added to the widest name. For example, a 200-pixel name gives a
            // 210-pixel column. The name column's value must be a String for this cast.
            int width = (int)(fm.stringWidth((String)model.getValueAt(x, CategorySamplesTableModel.NAME_COLUMN)) * 1.05);

            if (width>descWidth)
                descWidth = width;
        }

        // Now set column's widths
        TableColumn column = cols.getColumn(CategorySamplesTableModel.ID_COLUMN);
        // Each width is set on the column taken from the model constant; the layout may still
        // stretch columns to fill the viewport.
        column.setPreferredWidth(idWidth);

        column = cols.getColumn(CategorySamplesTableModel.NAME_COLUMN);
        column.setPreferredWidth(descWidth);


        // descWidth is reused here as scratch for each header. Every numeric column gets the
        // larger of its padded header and its sample string; a header measuring 45 pixels gives
        // 65, which wins only if "99999999" is narrower.
        descWidth = fm.stringWidth(resources.getMLString("STR_PROP_AVERAGE")) + PREFERRED_EXTRA_WIDTH;
        aveWidth = Math.max(descWidth, aveWidth);
        column = cols.getColumn(CategorySamplesTableModel.AVERAGE_COLUMN);
        column.setPreferredWidth(aveWidth);
        column.setCellRenderer(new Renderers.FixedDecimalCellRenderer(NUM_DECIMAL_DIGITS));

        descWidth = fm.stringWidth(resources.getMLString("STR_PROP_PERCENT")) + PREFERRED_EXTRA_WIDTH;
        percentWidth = Math.max(descWidth, percentWidth);
        column = cols.getColumn(CategorySamplesTableModel.PERCENT_COLUMN);
        column.setPreferredWidth(percentWidth);
        column.setCellRenderer(new Renderers.PercentCellRenderer(NUM_DECIMAL_DIGITS));

        descWidth = fm.stringWidth(resources.getMLString("STR_PROP_MAX")) + PREFERRED_EXTRA_WIDTH;
        maxWidth = Math.max(descWidth, maxWidth);
        column = cols.getColumn(CategorySamplesTableModel.MAX_COLUMN);
        column.setPreferredWidth(maxWidth);
        // Max counts are integers, so no decimals are shown.
        column.setCellRenderer(new Renderers.FixedDecimalCellRenderer(0));

        // Fixed preferred size for the tab; the same 500 by 200 is used by the other two tabs.
        propPanel.setPreferredSize(new Dimension(500, 200));

        _categoryTable = table;

        return propPanel;
    }

    /**
     * Builds the Phases tab in the same way as the General tab. It adds a colour column showing
     * each phase's graph line colour, or a hidden label when the line is not visible.
     */
    private JPanel getPhaseStatsPanel()
    {
        Resources resources = _resources;

        JPanel propPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();

        int sortCols[] = {0, 2, 5, 3, 4};

        propPanel.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.top = 0;
        gbc.insets.left = 7;
        gbc.insets.bottom = 4;
        gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        // Add table
        PhaseSamplesTableModel model = new PhaseSamplesTableModel(_sampleRange, resources);
        SortableTable table = new SortableTable(model);
        table.setSortableColumns(sortCols);
        table.setRowSelectionAllowed(false);
    	// Initial sort puts the phase with the largest share first.
    	table.setSortColumn(PhaseSamplesTableModel.PERCENT_COLUMN, SortOrder.DESCENDING);

        table.getTableHeader().setReorderingAllowed(false);

        table.setPreferredScrollableViewportSize(new Dimension(25, 15));

        TableColumnModel cols = table.getColumnModel();
        // getValueAt returns null for a hidden line, and this renderer is given the hidden-label
        // text for that case; other values go to the colour renderer.
        TableColumn column = cols.getColumn(PhaseSamplesTableModel.COLOR_COLUMN);
        column.setCellRenderer(new Renderers.NullTextCellRenderer(resources.getMLString("LABEL_HIDDEN"),
                new Renderers.ColorCellRenderer()));

        propPanel.add(new JScrollPane(table), gbc);

        FontMetrics fm = table.getFontMetrics(table.getFont());
        final int PREFERRED_EXTRA_WIDTH = 20;

        // Column sizes are tuned according to the font and the widest potential string

        // Init the initial widths for columns 'ID', 'COLOR', 'AVERAGE', 'PERCENT', and 'MAX'
        int aveWidth =  fm.stringWidth("99999999");
        int percentWidth = fm.stringWidth("999.9 %");
        int maxWidth = fm.stringWidth("99999999");
        int idWidth = Math.max(fm.stringWidth(resources.getMLString("STR_PROP_ID")) + PREFERRED_EXTRA_WIDTH,
                fm.stringWidth("19"));
        // The colour column must fit either its padded header or the hidden label shown in place
        // of a colour.
        int visWidth = Math.max(fm.stringWidth(resources.getMLString("STR_PROP_COLOR")) + PREFERRED_EXTRA_WIDTH,
                               fm.stringWidth(resources.getMLString("LABEL_HIDDEN")));

        // If strings for column names are wider than column's, then adjust the widths accordingly
        int descWidth = fm.stringWidth(resources.getMLString("STR_PROP_PHASE")) + PREFERRED_EXTRA_WIDTH;

        //   Change the length of label name for all rows
        for(int x=0; x<model.getRowCount(); x++)
        {
            // Same 5% margin as on the General tab; the name column must return a String for this
            // cast.
            int width = (int)(fm.stringWidth((String)model.getValueAt(x, PhaseSamplesTableModel.NAME_COLUMN)) * 1.05);

            if (width>descWidth)
                descWidth = width;
        }

        // Now set column's widths
        column = cols.getColumn(PhaseSamplesTableModel.ID_COLUMN);
        column.setPreferredWidth(idWidth);

        column = cols.getColumn(PhaseSamplesTableModel.COLOR_COLUMN);
        column.setPreferredWidth(visWidth);
        // The colour column is pinned: its maximum equals its preferred width and the user cannot
        // resize it.
        column.setMaxWidth(visWidth);
        column.setResizable(false);

        column = cols.getColumn(PhaseSamplesTableModel.NAME_COLUMN);
        column.setPreferredWidth(descWidth);


        descWidth = fm.stringWidth(resources.getMLString("STR_PROP_AVERAGE")) + PREFERRED_EXTRA_WIDTH;
        aveWidth = Math.max(descWidth, aveWidth);
        column = cols.getColumn(PhaseSamplesTableModel.AVERAGE_COLUMN);
        column.setPreferredWidth(aveWidth);
        column.setCellRenderer(new Renderers.FixedDecimalCellRenderer(NUM_DECIMAL_DIGITS));

        descWidth = fm.stringWidth(resources.getMLString("STR_PROP_PERCENT")) + PREFERRED_EXTRA_WIDTH;
        percentWidth = Math.max(descWidth, percentWidth);
        column = cols.getColumn(PhaseSamplesTableModel.PERCENT_COLUMN);
        column.setPreferredWidth(percentWidth);
        column.setCellRenderer(new Renderers.PercentCellRenderer(NUM_DECIMAL_DIGITS));

        descWidth = fm.stringWidth(resources.getMLString("STR_PROP_MAX")) + PREFERRED_EXTRA_WIDTH;
        maxWidth = Math.max(descWidth, maxWidth);
        column = cols.getColumn(PhaseSamplesTableModel.MAX_COLUMN);
        column.setPreferredWidth(maxWidth);
        column.setCellRenderer(new Renderers.FixedDecimalCellRenderer(0));

        propPanel.setPreferredSize(new Dimension(500, 200));

        _phaseSampleTable = table;
        // Takes effect only if the category panel was not built first; in display it already was,
        // so _categoryTable keeps pointing at the category table.
        if (_categoryTable == null)
            _categoryTable = table;

        return propPanel;
    }

    /**
     * Builds the Events tab: one row per distinct event seen in the range, with script version,
     * event name, table, average per sample and max within one sample.
     */
    private JPanel getEventStatsPanel()
    {
        Resources resources = _resources;

        JPanel propPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();

        int sortCols[] = {0, 1, 2, 3, 4};

        propPanel.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.top = 0;
        gbc.insets.left = 7;
        gbc.insets.bottom = 4;
        gbc.insets.right = 7;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        // Add table
        EventSamplesTableModel model = new EventSamplesTableModel(_sampleRange, resources);
        SortableTable table = new SortableTable(model);
        table.setSortableColumns(sortCols);
        table.setRowSelectionAllowed(false);
    	// Initial sort puts the event with the highest per-sample average first.
    	table.setSortColumn(EventSamplesTableModel.AVERAGE_COLUMN, SortOrder.DESCENDING);
        table.getTableHeader().setReorderingAllowed(false);

        table.setPreferredScrollableViewportSize(new Dimension(25, 15));

        TableColumnModel cols = table.getColumnModel();

        propPanel.add(new JScrollPane(table), gbc);

        FontMetrics fm = table.getFontMetrics(table.getFont());
        final int PREFERRED_EXTRA_WIDTH = 20;

        // Column sizes are tuned according to the font and the widest potential string

        // Init the initial widths for columns 'VERSION', 'NAME', 'TABLE', 'AVERAGE', and 'MAX'
        int versionWidth = fm.stringWidth(resources.getMLString("STR_SCRIPT_VERSION")) + PREFERRED_EXTRA_WIDTH;
        int nameWidth = fm.stringWidth(resources.getMLString("STR_EVENT_NAME")) + PREFERRED_EXTRA_WIDTH;
        int tableWidth = fm.stringWidth(resources.getMLString("STR_EVENT_TABLE")) + PREFERRED_EXTRA_WIDTH;
        int aveWidth =  fm.stringWidth(resources.getMLString("STR_PROP_AVERAGE")) + PREFERRED_EXTRA_WIDTH;
        int maxWidth =  fm.stringWidth(resources.getMLString("STR_PROP_MAX")) + PREFERRED_EXTRA_WIDTH;

        //   Change the length of label name for all rows
        for(int x=0; x<model.getRowCount(); x++)
        {
            // Each pass measures one text column over all rows with the same 5% margin; the
            // version value must be a String for this cast.
            int width = (int)(fm.stringWidth((String)model.getValueAt(x, EventSamplesTableModel.VERSION_COLUMN)) * 1.05);

            if (width>versionWidth)
            {
                versionWidth = width;
            }
        }

        for(int x=0; x<model.getRowCount(); x++)
        {
            int width = (int)(fm.stringWidth((String)model.getValueAt(x, EventSamplesTableModel.NAME_COLUMN)) * 1.05);

            if (width>nameWidth)
            {
                nameWidth = width;
            }
        }

        for(int x=0; x<model.getRowCount(); x++)
        {
            // The table column is safe to cast and measure because getValueAt turns a null table
            // into an empty string.
            int width = (int)(fm.stringWidth((String)model.getValueAt(x, EventSamplesTableModel.TABLE_COLUMN)) * 1.05);

            if (width>tableWidth)
            {
                tableWidth = width;
            }
        }

        // Now set column's widths
        TableColumn column = cols.getColumn(EventSamplesTableModel.VERSION_COLUMN);
        column.setPreferredWidth(versionWidth);

        column = cols.getColumn(EventSamplesTableModel.NAME_COLUMN);
        column.setPreferredWidth(nameWidth);

        column = cols.getColumn(EventSamplesTableModel.TABLE_COLUMN);
        column.setPreferredWidth(tableWidth);

        column = cols.getColumn(EventSamplesTableModel.AVERAGE_COLUMN);
        // Example: a padded header of 65 pixels loses to "99999999" if that string measures wider,
        // and the wider value becomes the column width.
        aveWidth = Math.max(aveWidth, fm.stringWidth("99999999")); //big number
        column.setPreferredWidth(aveWidth);
        column.setCellRenderer(new Renderers.FixedDecimalCellRenderer(NUM_DECIMAL_DIGITS));

        column = cols.getColumn(EventSamplesTableModel.MAX_COLUMN);
        maxWidth = Math.max(maxWidth, fm.stringWidth("99999999")); //big number
        column.setPreferredWidth(maxWidth);
        // On this tab the max column uses the same one-decimal renderer as the average column, not
        // the 0-decimal renderer used on the other tabs.
        column.setCellRenderer(new Renderers.FixedDecimalCellRenderer(NUM_DECIMAL_DIGITS));

        propPanel.setPreferredSize(new Dimension(500, 200));

        _eventSampleTable = table;

        return propPanel;
    }

   /**
     * ActionListener interface implementation
     */
    public void actionPerformed(ActionEvent e)
    {
        // Nothing is handled here; every action goes to PropertySheet.
        super.actionPerformed(e);
    }

    /**
     * Picks a help topic from the selected tab by identity; if the selection matches none of the
     * three panels, no help is shown.
     */
    void onHelp()
    {
        String helpTopic = null;
        // The cast assumes every tab component is a JPanel, which holds for the three pages added
        // in display.
        JPanel p = (JPanel) _tabbedPane.getSelectedComponent();

        if (p == _categoryPanel)
            helpTopic = "HELP_MLPROF_SAMPLE_RANGE_GENERAL";
        else if (p == _phaseSamplePanel)
            helpTopic = "HELP_MLPROF_SAMPLE_RANGE_PHASE";
        else if (p == _eventSamplePanel)
            helpTopic = "HELP_MLPROF_SAMPLE_RANGE_EVENT";

        if (helpTopic != null)
            MLPHelpManager.showHelpIndex(this, helpTopic);
    }

    protected void fini()
    {
        // Superclass cleanup runs before this sheet leaves the list.
        super.fini();

        // Precondition: this sheet is still registered. The assert is checked only when assertions
        // are enabled, and remove(int) with an index of -1 would throw.
        assert propSheetList.indexOf(this) >= 0;
        propSheetList.remove(propSheetList.indexOf(this));

        // Resetting the list to null when it is empty lets showPropertySheet start a new list the
        // next time.
        if (propSheetList.size() == 0)
            propSheetList = null;
    }

    /**
     * One row per PhaseCategory constant. The averages, percents and maxima are computed once from
     * the range in the constructor and then served by row index.
     */
    static class CategorySamplesTableModel extends AbstractTableModel
    {
        // Put ID column at the front to identify position easier
        static final int ID_COLUMN = 0;
        static final int NAME_COLUMN = 1;
        static final int AVERAGE_COLUMN = 2;
        static final int PERCENT_COLUMN = 3;
        static final int MAX_COLUMN = 4;
        static final int NUM_COLUMNS = 5;

        SamplePropertyInfo _propInfo;
        int _numCategories;

        /**
         * Static and filled only by the first instance, so later instances keep those titles
         * whatever Resources they are given.
         */
        private static String[] _titles;
        private final List<Sample> _samples;
        private final double[]     _average;
        private final double[]     _percent;
        private final int[]        _max;

        CategorySamplesTableModel(List<Sample> range, Resources resources)
        {
            if (_titles == null)
            {
                _titles = new String[NUM_COLUMNS];
                _titles[ID_COLUMN] = resources.getMLString("STR_PROP_ID");
                _titles[NAME_COLUMN] = resources.getMLString("STR_PROP_CATEGORY");
                _titles[AVERAGE_COLUMN] = resources.getMLString("STR_PROP_AVERAGE");
                _titles[PERCENT_COLUMN] = resources.getMLString("STR_PROP_PERCENT");
                _titles[MAX_COLUMN] = resources.getMLString("STR_PROP_MAX");
            }

            _samples = range;
            _propInfo = SamplePropertyInfo.getInfo();
            // The row count is the number of PhaseCategory constants; row i is assumed to match
            // position i of each sample's category counts.
            _numCategories = PhaseCategory.values().length;

            // Averages must exist before percents, because the percents are derived from them.
            _average = calculateAverageCategoryCounts();
            // The percent column is derived from the averages by ArrayUtility.getPercents.
            _percent = ArrayUtility.getPercents(_average);
            _max = calculateMaxCategoryCounts();

            fireTableDataChanged();
        }

        /**
         * Column classes tell the table how to render and compare each column; an unknown index
         * returns null and trips the assert only when assertions are enabled.
         */
        public Class getColumnClass(int i)
        {
            Class result = null;

            switch (i)
            {
                case ID_COLUMN:
                    result = Integer.class;
                    break;
                case NAME_COLUMN:
                    result = String.class;
                    break;
                case AVERAGE_COLUMN:
                    result = Double.class;
                    break;
                case PERCENT_COLUMN:
                    result = Double.class;
                    break;
                case MAX_COLUMN:
                    result = Integer.class;
                    break;
            }

            assert result != null;
            return result;
        }

        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }

        public String getColumnName(int col)
        {
            return _titles[col];
        }

        public int getRowCount()
        {
            return _numCategories;
        }

        public Object getValueAt(int row, int column)
        {
            // IDs are 1-based: row 0 shows 1.
            if (column == ID_COLUMN)
                return row + 1;
            if (column == NAME_COLUMN)
                return PhaseCategory.values()[row].getName();
            if (column == AVERAGE_COLUMN)
                return _average[row];
            if (column == PERCENT_COLUMN)
                return _percent[row];
            if (column == MAX_COLUMN)
                return _max[row];

            return null;
        }

        /**
         * Sums each position across all samples, then divides by the sample count. For example,
         * counts {2,4} and {3,0} give sums {5,4} and averages {2.5,2.0}; with no samples every
         * entry would be 0.0/0, which is NaN.
         */
        double[] calculateAverageCategoryCounts()
        {
            // Use double instead of int so that the system can calculate average more accurately.
            double[] average = new double[_numCategories];
            Arrays.fill(average, 0d);

            for (Sample sample : _samples)
            {
                int i = 0;

                for (int value : sample.getCategoryCounts())
                {
                    // A sample with more counts than there are categories throws
                    // ArrayIndexOutOfBoundsException; a shorter one leaves the trailing positions
                    // with nothing added from it.
                    average[i++] += value;
                }
            }

            int count = _samples.size();
            for(int x=0; x<average.length; x++)
            {
                average[x] = average[x]/count;
            }

            return average;
        }

        /**
         * Takes the element-wise maximum across samples, starting from 0. For example, counts
         * {2,4} and {3,0} give {3,4}, and a negative count would show as 0.
         */
        int[] calculateMaxCategoryCounts()
        {
            int[] max = new int[_numCategories];
            Arrays.fill(max, 0);

            for (Sample sample : _samples)
            {
                // use for(:) statement to iterate the array to avoid the old 'for' index issue;
                // fyi: by default, array elements are initiated to 0.
                int i = 0;

                for (int value : sample.getCategoryCounts())
                {
                    if (max[i] < value)
                        max[i] = value;

                    i++;
                }
            }

            return max;
        }
    }

    /**
     * Same structure as the category model, but with rows for phases and an extra colour column
     * that reads the graph line settings at render time.
     */
    static class PhaseSamplesTableModel extends AbstractTableModel
    {
        static final int ID_COLUMN = 0;
        static final int COLOR_COLUMN = 1;
        static final int NAME_COLUMN = 2;
        static final int AVERAGE_COLUMN = 3;
        static final int PERCENT_COLUMN = 4;
        static final int MAX_COLUMN = 5;
        static final int NUM_COLUMNS = 6;

        SamplePropertyInfo _propInfo;
        int _numPhases;

        private static String[] _titles;
        private final List<Sample> _samples;
        private final double[]     _average;
        private final double[]     _percent;
        private final int[]        _max;

        PhaseSamplesTableModel(List<Sample> range, Resources resources)
        {
            if (_titles == null)
            {
                _titles = new String[NUM_COLUMNS];
                _titles[ID_COLUMN] = resources.getMLString("STR_PROP_ID");
                _titles[COLOR_COLUMN] = resources.getMLString("STR_PROP_COLOR");
                _titles[NAME_COLUMN] = resources.getMLString("STR_PROP_PHASE");
                _titles[AVERAGE_COLUMN] = resources.getMLString("STR_PROP_AVERAGE");
                _titles[PERCENT_COLUMN] = resources.getMLString("STR_PROP_PERCENT");
                _titles[MAX_COLUMN] = resources.getMLString("STR_PROP_MAX");
            }

            _samples = range;
            _propInfo = SamplePropertyInfo.getInfo();
            // The row count is fixed at 15 instead of being derived; the average and max arrays
            // are sized from it, so phase count arrays longer than 15 would overflow them.
            _numPhases = 15;

            _average = calculateAveragePhaseCounts();
            _percent = ArrayUtility.getPercents(_average);
            _max = calculateMaxPhaseCounts();

            fireTableDataChanged();
        }

        public Class getColumnClass(int i)
        {
            Class result = null;

            switch (i)
            {
                case ID_COLUMN:
                    result = Integer.class;
                    break;
                case COLOR_COLUMN:
                    result = Color.class;
                    break;
                case NAME_COLUMN:
                    result = String.class;
                    break;
                case AVERAGE_COLUMN:
                    result = Double.class;
                    break;
                case PERCENT_COLUMN:
                    result = Double.class;
                    break;
                case MAX_COLUMN:
                    result = Integer.class;
                    break;
            }

            assert result != null;
            return result;
        }

        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }

        public String getColumnName(int col)
        {
            return _titles[col];
        }

        public int getRowCount()
        {
            return _numPhases;
        }

        public Object getValueAt(int row, int column)
        {
            // Settings are read on every call, so colour and visibility changes show up on the
            // next repaint without rebuilding the model.
            GraphUI ui = Profiler.settings.getGraphUI();

            if (column == ID_COLUMN)
                return row + 1;
            if (column == COLOR_COLUMN)
            {
                // Visibility is checked per row index through the static GraphUI call; a hidden
                // line yields null for the renderer.
                if (GraphUI.getLineVisible(row))
                    return ui.getLineColor(row).getColor();
                return null;
            }
            if (column == NAME_COLUMN)
                return _propInfo.getName(row);
            if (column == AVERAGE_COLUMN)
                return _average[row];
            if (column == PERCENT_COLUMN)
                return _percent[row];
            if (column == MAX_COLUMN)
                return _max[row];

            return null;
        }

        /**
         * Same summing and division as for categories; for example, phase counts {1,3} and {5,1}
         * give averages {3.0,2.0}.
         */
        double[] calculateAveragePhaseCounts()
        {
            // Use double instead of int so that the system can calculate average more accurately.
            double[] average = new double[_numPhases];
            Arrays.fill(average, 0d);

            for (Sample sample : _samples)
            {
                int i = 0;

                for(int value : sample.getPhaseCounts())
                {
                    average[i++] += value;
                }
            }

            int count = _samples.size();
            for(int x = 0; x < average.length; x++)
            {
                average[x] = average[x] / count;
            }

            return average;
        }

        /**
         * Element-wise maximum across samples starting from 0, exactly as for categories.
         */
        int[] calculateMaxPhaseCounts()
        {
            int[] max = new int[_numPhases];
            Arrays.fill(max, 0);

            for (Sample sample : _samples)
            {
                // use for(:) statement to iterate the array to avoid the old 'for' index issue;
                // fyi: by default, array elements are initiated to 0.
                int i =0;

                for(int value : sample.getPhaseCounts())
                {
                    if (max[i] < value)
                        max[i] = value;

                    i++;
                }
            }

            return max;
        }


    }

    /**
     * Aggregates each distinct event across the range into one row. Each row holds the total
     * count, the largest count seen in a single sample, and an average taken over every sample in
     * the range.
     */
    static class EventSamplesTableModel extends AbstractTableModel
    {
        static final int VERSION_COLUMN = 0;
        static final int NAME_COLUMN = 1;
        static final int TABLE_COLUMN = 2;
        static final int AVERAGE_COLUMN = 3;
        static final int MAX_COLUMN = 4;
        static final int NUM_COLUMNS = 5;

        SamplePropertyInfo _propInfo;
        /**
         * The divisor is the full range size, including samples in which the event never occurs.
         * For example, an event seen in 2 of 4 samples with counts 3 and 5 averages 8/4 = 2.0.
         */
        int _rangeSize;

        private static String[] _titles;
        private List<EventSample> _eventSamples;
        /**
         * Parallel to _eventSamples: entry i is the max for row i.
         */
        private Vector<Integer> _max;

        EventSamplesTableModel(List<Sample> range, Resources resources)
        {
            if (_titles == null)
            {
                _titles = new String[NUM_COLUMNS];
                _titles[VERSION_COLUMN] = resources.getMLString("STR_SCRIPT_VERSION");
                _titles[NAME_COLUMN] = resources.getMLString("STR_EVENT_NAME");
                _titles[TABLE_COLUMN] = resources.getMLString("STR_EVENT_TABLE");
                _titles[AVERAGE_COLUMN] = resources.getMLString("STR_PROP_AVERAGE");
                _titles[MAX_COLUMN] = resources.getMLString("STR_PROP_MAX");
            }

            _propInfo = SamplePropertyInfo.getInfo();
            _eventSamples = new ArrayList<EventSample>();
            _max = new Vector<Integer>();
            _rangeSize = range.size();

            init(range);

            fireTableDataChanged();
        }

        /**
         * Groups EventSample instances by their own equals and hashCode, summing the counts and
         * tracking the per-sample maximum. It then rebuilds the row lists from the totals.
         */
        void init(List<Sample> range)
        {
            // Hash table will cross match both name and table since EventSample implements its own 'equals()'
            Map<EventSample,Integer> countTable = new HashMap<EventSample,Integer>();
            Map<EventSample,Integer> maxTable = new HashMap<EventSample,Integer>();
            for(Sample sample : range)
            {
                for(EventSample es : sample.getEventSamples())
                {
                    Integer count = countTable.get(es);

                    // The first occurrence stores its own count; each later occurrence adds to the
                    // running total kept under the first instance's key.
                    if (count != null)
                        countTable.put(es, es._count + count);
                    else
                        countTable.put(es, es._count);

                    // Update the maximum # of a certain event during a single sample span
                    count = maxTable.get(es);
                    // For example, counts 3 then 5 for the same event leave 5 as the max.
                    if (count == null || es._count > count)
                        maxTable.put(es, es._count);
                }
            }

            // Clearing first means a repeated call replaces the rows instead of appending to them.
            _eventSamples.clear();
            _max.clear();

            // HashMap iteration order is unspecified, so rows arrive in no fixed order until the
            // table sorts them.
            for(Map.Entry<EventSample,Integer> entry : countTable.entrySet())
            {
                // The key is the EventSample instance from the first sample that contained this
                // event. Each row gets its own EventSample holding the total summed across the
                // range, so the samples keep their own counts, and getValueAt reads the total.
                EventSample key = entry.getKey();
                _eventSamples.add(new EventSample(key._version, key._event_id, key._table,
                                                  entry.getValue()));

                // Both maps are updated for every event sample, so each key here also has a max
                // entry.
                _max.add(maxTable.get(entry.getKey()));
            }
        }

        public Class getColumnClass(int i)
        {
            Class result = null;

            switch (i)
            {
                case VERSION_COLUMN:
                    result = String.class;
                    break;
                case NAME_COLUMN:
                    result = String.class;
                    break;
                case TABLE_COLUMN:
                    result = String.class;
                    break;
                case AVERAGE_COLUMN:
                    result = Double.class;
                    break;
                case MAX_COLUMN:
                    result = Integer.class;
                    break;
            }

            assert result != null;
            return result;
        }

        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }

        public String getColumnName(int col)
        {
            return _titles[col];
        }

        public int getRowCount()
        {
            return _eventSamples.size();
        }

        public Object getValueAt(int row, int column)
        {
            if (column == VERSION_COLUMN)
                return _eventSamples.get(row)._version;
            if (column == NAME_COLUMN)
            {
                // Besides the two special ids handled below, ids are resolved to display names
                // through ColumnData.
                int eventId = _eventSamples.get(row)._event_id;
                switch (eventId)
                {
                    // Negative ids mark commit and rollback
                    case -2:
                        return "commit";
                    case -1:
                        return "rollback";
                }

                return ColumnData.fromEventId(eventId).getName();
            }
            if (column == TABLE_COLUMN)
            {
                // A null table shows as an empty cell.
                String table = _eventSamples.get(row)._table;
                if (table == null)
                    return "";
                return table;
            }
            if (column == AVERAGE_COLUMN)
            {
                // The cast to double avoids integer division; a total of 7 over 2 samples gives
                // 3.5 rather than 3.
                return _eventSamples.get(row)._count/(double)_rangeSize;
            }
            if (column == MAX_COLUMN)
                return _max.get(row);

            return null;
        }
    }
}
