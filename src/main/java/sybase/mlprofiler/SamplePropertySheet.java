/*
 * Shows a property dialog for one profiler sample: a header with a sample-number spinner and the
 * sample's time, above three tabbed tables listing per-category counts, per-phase counts and
 * per-event counts. A static list keeps one open sheet per Sample object. showPropertySheet reuses
 * a matching sheet or creates one, closePropertySheets hides and drops them all, and fini drops
 * the sheet being closed. display builds the header and the three pages, then moves the header
 * above the base class's content. Moving the spinner runs stateChanged, which fetches the chosen
 * sample from the view and passes it to each table model's setSamplePoint; each model then
 * recomputes its data and fires a data-changed event.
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
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SortOrder;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Sample property sheet display details values of all statistics for a
 * sample point.
 */
class SamplePropertySheet extends PropertySheet
    implements ISamplePropertyResources,
               ActionListener, 
               ChangeListener
{
    /**
     * Registry of open sheets, shared by all instances. It is created lazily in showPropertySheet
     * and reset to null by fini when the last sheet leaves it.
     */
    static ArrayList<SamplePropertySheet> propSheetList = null;

    /**
     * The sample currently shown. stateChanged replaces it, so the lookup in showPropertySheet
     * matches the sample now on screen, not the one the sheet was opened with.
     */
    Sample _sample;
    SamplePropertyInfo _propInfo;
    /**
     * Supplies the upper bound of the spinner range and resolves spinner values into Sample
     * objects.
     */
    SampleView _view;

    private Resources _resources = Resources.getResources("SamplePropertyResources");

    /**
     * Built by createSampleSelectionPanel and placed at the top by reorderContainer, so it must be
     * set before reorderContainer runs.
     */
    JPanel _overviewPanel;
    JPanel         _categoryPanel = null;
    JTable          _categoryTable = null;
    JPanel         _phaseSamplePanel = null;
    JTable          _phaseSampleTable = null;
    JPanel         _eventSamplePanel = null;
    JTable          _eventSampleTable = null;
    /**
     * The spinner is the only component registered with this ChangeListener. Its value is read in
     * stateChanged.
     */
    JSpinner _spin = null;
    /**
     * Its text is rewritten in stateChanged whenever the selected sample changes.
     */
    SybLabel _timeValue;

    /**
     * Matches samples by reference (==), not equals. If a sheet for this exact Sample object
     * exists, it is brought to the front and no new sheet is built; otherwise a sheet is created,
     * registered and displayed.
     */
    static void showPropertySheet(JFrame f, Sample sample, SampleView view) {
        if (propSheetList != null) {
            for (SamplePropertySheet spsheet : propSheetList) {
                if (spsheet._sample == sample) {
                    spsheet.toFront();
                    return;
                }
            }
        } else {
            // The list is created only on first use, because fini sets it back to null once it
            // empties.
            propSheetList = new ArrayList<SamplePropertySheet>();
        }
        SamplePropertySheet sheet = new SamplePropertySheet(f,sample, view);
        propSheetList.add(sheet);
        sheet.display();
    }

    /**
     * Hides every registered sheet and removes it through the iterator, which avoids a
     * ConcurrentModificationException from modifying the list during the loop. Afterwards the list
     * is empty but not null.
     */
    static void closePropertySheets() {
        if (propSheetList != null) {
            for (Iterator<SamplePropertySheet> iter = propSheetList.iterator(); iter.hasNext();){
                iter.next().setVisible(false);
                iter.remove();
            }
        }
    }
    
    /**
     * Only stores state. No pages exist until display() is called, so display must follow
     * construction before any page, table or spinner is used.
     */
    SamplePropertySheet(JFrame parent, Sample sample, SampleView view) {
        super(parent,Resources.getMLString("SamplePropertyResources","STR_PROPERTY_TITLE"),false, 
                9);
        getAccessibleContext().setAccessibleDescription(_resources.getMLString("ACCESSIBLE_DESCRIPTION"));

        _sample = sample;
        _propInfo = SamplePropertyInfo.getInfo();
        _view = view;
    }

    /**
     * The order matters. createSampleSelectionPanel must run first because it sets _overviewPanel.
     * The three pages are added before reorderContainer so they are among the components it shifts
     * down. super.display runs last, once the layout is final.
     */
    void display() {
        GridBagConstraints constraints = createSampleSelectionPanel();
        _categoryPanel = getCategoryStatsPanel();
        _phaseSamplePanel = getPhaseStatsPanel();
        _eventSamplePanel = getEventStatsPanel();

        addPage(_categoryPanel,_resources.getMLString("STR_GENERAL"));
        addPage(_phaseSamplePanel,_resources.getMLString("STR_PHASES"));
        addPage(_eventSamplePanel,_resources.getMLString("STR_EVENTS"));
        reorderContainer(constraints);
        super.display();
    }

    /**
     * Snapshots the content pane's children and their GridBag constraints, installs a fresh
     * GridBagLayout, and adds the overview panel with the given constraints. Each old child is
     * then re-added with its own constraints moved down by gridy + 1. With the constraints from
     * createSampleSelectionPanel (gridy 1), a child that was at row 0 moves to row 2, below the
     * overview at row 1.
     */
    private void reorderContainer(GridBagConstraints constraints) {
        // reorder and put overview panel at the very top.

        Container container = getContentPane();
        Component components[] = container.getComponents();
        // The cast requires the content pane to use a GridBagLayout. Any other layout throws
        // ClassCastException here.
        GridBagLayout layout = (GridBagLayout)container.getLayout();
        GridBagConstraints[] lastConstraints = 
            new GridBagConstraints[components.length];

        // lay out all components again.
        container.setLayout(new GridBagLayout());
        container.add(_overviewPanel,constraints);
        for (int i=0;i<components.length;i++) {
            // GridBagLayout.getConstraints returns a copy, so adjusting gridy does not touch the
            // old layout's records. Adding a child that is already in the container moves it
            // rather than duplicating it.
            lastConstraints[i] = layout.getConstraints(components[i]);
            lastConstraints[i].gridy += constraints.gridy + 1;
            container.add(components[i],lastConstraints[i]);
        }
    }

    /**
     * Builds the overview panel with the sample id spinner and the sample
     * time, and returns the constraints to place it with.
     */
    private GridBagConstraints createSampleSelectionPanel()
    {
        Resources res = _resources;
        GraphUI ui = Profiler.settings.getGraphUI();
        JPanel sheet = getTitledPanel(res.getMLString("TITLE_SAMPLE"));
        // The same constraints object is reused for every cell and then returned. Its final values
        // are gridx 1, gridwidth REMAINDER, weightx 1, fill HORIZONTAL and top inset 20, and they
        // decide where reorderContainer puts the whole panel.
        GridBagConstraints constraints = new GridBagConstraints();

        sheet.setLayout(new GridBagLayout());
        
        // Column 0 holds the two captions, on rows 0 and 1. Column 1 later holds the spinner and
        // the time value on the same rows.
        constraints.gridx = 0; constraints.gridy = 0; 
        constraints.gridheight = 1; constraints.gridwidth = 1; 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets.top = 0; constraints.insets.left = 7; 
        constraints.insets.bottom = 4; constraints.insets.right = 7; 
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0; constraints.weighty = 0.0; 
        

        SybLabel spinLabel = new SybLabel(res.getMLString("LABEL_SAMPLE_ID"));
        SybLabel timeLabel = new SybLabel(res.getMLString("LABEL_TIME"));

        sheet.add(spinLabel,constraints);
        constraints.gridy++;
        sheet.add(timeLabel,constraints);
        constraints.gridx++; constraints.gridy = 0; 
        // A gridwidth of REMAINDER makes the spinner and the time value the last cells in their
        // rows.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;

        // The spinner runs from 1 to the view's last sample id in steps of 1, starting at the
        // current sample's number. SpinnerNumberModel throws IllegalArgumentException if the
        // starting number falls outside that range.
        SpinnerNumberModel model = new SpinnerNumberModel(_sample.getSampleNumber(),1,_view.getLastSampleId(),1);
        _spin = new JSpinner(model);
        // The listener is attached after the model is set, so the initial value triggers no
        // stateChanged call.
        _spin.addChangeListener(this);
        sheet.add(_spin,constraints);

        constraints.gridy++; 
        _timeValue = new SybLabel(ui.getDisplayTime(_sample.getTime()));
        // Links the time caption to its value label for accessibility.
        timeLabel.setLabelFor(_timeValue);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sheet.add(_timeValue,constraints);

        // Changed after the last add, so it affects only the returned constraints. It gives the
        // overview panel a 20-pixel top gap once reorderContainer places it.
        constraints.insets.top = 20;

        _overviewPanel = sheet;
        return constraints;
    }
    /**
     * This displays the General page of the property sheet, containing
     * the per-category statistics of the sample.
     */
    private JPanel getCategoryStatsPanel()
    {
        Resources res = _resources;
        JPanel sheet = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();

        // All four category columns can be sorted.
        int enabledColumns[] = { 0, 1, 2, 3 };
        sheet.setLayout(new GridBagLayout());
        
        constraints.gridx = 0; constraints.gridy = 0; 
        constraints.gridheight = 1; constraints.gridwidth = 1; 
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.top = 0; constraints.insets.left = 7; 
        constraints.insets.bottom = 4; constraints.insets.right = 7; 
        constraints.fill = GridBagConstraints.BOTH;
        // A single cell with fill BOTH and weight 1 lets the scroll pane take all the space in the
        // page.
        constraints.weightx = 1; constraints.weighty = 1; 

        CategorySamplesTableModel model = new CategorySamplesTableModel (_sample, res);
        SortableTable table = new SortableTable(model);
        table.setSortableColumns(enabledColumns);
        table.setRowSelectionAllowed(false);
        // The page opens sorted by percentage, largest first.
        table.setSortColumn(CategorySamplesTableModel.PERCENT_COLUMN,SortOrder.DESCENDING);
        table.getTableHeader().setReorderingAllowed(false);

        //
        // this is the preferred size of the table based on the 
        // number of rows to show. the width of the table should
        // be flexible anyway.
        //
        table.setPreferredScrollableViewportSize(new Dimension(25,15));

        TableColumnModel columnModel = table.getColumnModel();

        sheet.add(new JScrollPane(table),constraints);

        // Compute the widths of the various columns.
        FontMetrics fm = table.getFontMetrics(table.getFont());
        // Padding added to each header text width, so a column is never narrower than its caption
        // plus 20 pixels.
        int margins = 20;
        // The ID column uses whichever is wider: the padded header or the text "19".
        int id_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_ID")) + margins,
                                fm.stringWidth("19")); /* max phase id */

        columnModel.getColumn(CategorySamplesTableModel.ID_COLUMN).setPreferredWidth(id_width);
        int name_width = fm.stringWidth(res.getMLString("STR_PROP_CATEGORY")) + margins;
        // The name column grows to 105% of its widest category name when that exceeds the padded
        // header. For example, a 60-pixel header gives 80, and a 100-pixel name gives 105, so 105
        // is used.
        for (int row=0;row<model.getRowCount();row++) {
            int rowWidth = (int) (1.05*
                    fm.stringWidth((String)model.getValueAt(row,CategorySamplesTableModel.NAME_COLUMN)));
            if (rowWidth > name_width) {
                name_width = rowWidth;
            }
        }

        columnModel.getColumn(CategorySamplesTableModel.NAME_COLUMN).setPreferredWidth(name_width);
        int value_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_VALUE")) + margins,
                                   fm.stringWidth("99999999")); /* number of samples */
        columnModel.getColumn(CategorySamplesTableModel.VALUE_COLUMN).setPreferredWidth(value_width);
        int percent_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_PERCENT")) + margins,
                                     fm.stringWidth("999.9 %"));
        TableColumn percentColumn = columnModel.getColumn(CategorySamplesTableModel.PERCENT_COLUMN);
        percentColumn.setPreferredWidth(percent_width);
        // Percent values are drawn by a PercentCellRenderer constructed with 1.
        percentColumn.setCellRenderer(new Renderers.PercentCellRenderer(1));

        // A fixed preferred size of 400 by 200 for the page, whatever the column widths add up to.
        sheet.setPreferredSize(new Dimension(400,200));
        // Kept so stateChanged can reach this table's model.
        _categoryTable = table;
        return sheet;
    }
    /**
     * Builds the Phases page the same way as the General page, with an extra color column. It
     * stores its table in _phaseSampleTable for stateChanged.
     */
    private JPanel getPhaseStatsPanel()
    {
        Resources res = _resources;
        JPanel sheet = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();

        // Column 1, the color column, is left out of the sortable set.
        int enabledColumns[] = { 0, 2, 3, 4 };

        sheet.setLayout(new GridBagLayout());
        
        constraints.gridx = 0; constraints.gridy = 0; 
        constraints.gridheight = 1; constraints.gridwidth = 1; 
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.top = 0; constraints.insets.left = 7; 
        constraints.insets.bottom = 4; constraints.insets.right = 7; 
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1; constraints.weighty = 1; 
       

        PhaseSamplesTableModel model = new PhaseSamplesTableModel (_sample, res);
        SortableTable table = new SortableTable(model);
        table.setSortableColumns(enabledColumns);
        table.setRowSelectionAllowed(false);
        // The page opens sorted by percentage, largest first.
        table.setSortColumn(PhaseSamplesTableModel.PERCENT_COLUMN,SortOrder.DESCENDING);
        table.getTableHeader().setReorderingAllowed(false);

        //
        // this is the preferred size of the table based on the 
        // number of rows to show. the width of the table should
        // be flexible anyway.
        //
        table.setPreferredScrollableViewportSize(new Dimension(25,15));

        TableColumnModel columnModel = table.getColumnModel();
        TableColumn colorColumn = columnModel.getColumn(PhaseSamplesTableModel.COLOR_COLUMN);
        // The model returns null instead of a color for phases whose line is not visible. This
        // column's renderer is built from the LABEL_HIDDEN text plus a ColorCellRenderer.
        colorColumn.setCellRenderer(new Renderers.NullTextCellRenderer(res.getMLString("LABEL_HIDDEN"),
                                                                       new Renderers.ColorCellRenderer()));

        sheet.add(new JScrollPane(table),constraints);

        /**
         * Compute the widths of the various columns.
         */
        FontMetrics fm = table.getFontMetrics(table.getFont());
        int margins = 20;
        int id_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_ID")) + margins,
                                fm.stringWidth("19")); /* max phase id */
        columnModel.getColumn(PhaseSamplesTableModel.ID_COLUMN).setPreferredWidth(id_width);
        // The color column is as wide as the larger of its padded header and the hidden label's
        // text. Its maximum width is fixed and resizing is off, so extra space goes to the other
        // columns.
        int color_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_COLOR")) + margins,
                                   fm.stringWidth(res.getMLString("LABEL_HIDDEN")));
        colorColumn.setPreferredWidth(color_width);
        colorColumn.setMaxWidth(color_width);
        colorColumn.setResizable(false);
        int name_width = fm.stringWidth(res.getMLString("STR_PROP_PHASE")) + margins;
        // Same rule as the category names: the widest phase name, enlarged by 5%, wins over the
        // padded header.
        for (int row=0;row<model.getRowCount();row++) {
            int rowWidth = (int) (1.05*
                    fm.stringWidth((String)model.getValueAt(row,PhaseSamplesTableModel.NAME_COLUMN)));
            if (rowWidth > name_width) {
                name_width = rowWidth;
            }
        }

        columnModel.getColumn(PhaseSamplesTableModel.NAME_COLUMN).setPreferredWidth(name_width);
        int value_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_VALUE")) + margins,
                                   fm.stringWidth("99999999")); /* number of samples */
        columnModel.getColumn(PhaseSamplesTableModel.VALUE_COLUMN).setPreferredWidth(value_width);
        int percent_width = Math.max(fm.stringWidth(res.getMLString("STR_PROP_PERCENT")) + margins,
                                     fm.stringWidth("999.9 %"));
        TableColumn percentColumn = columnModel.getColumn(PhaseSamplesTableModel.PERCENT_COLUMN);
        percentColumn.setPreferredWidth(percent_width);
        percentColumn.setCellRenderer(new Renderers.PercentCellRenderer(1));
        sheet.setPreferredSize(new Dimension(400,200));
        _phaseSampleTable = table;
        return sheet;
    }
    /**
     * Builds the Events page with version, name, table and count columns. It stores its table in
     * _eventSampleTable for stateChanged.
     */
    private JPanel getEventStatsPanel()
    {
        Resources res = _resources;
        JPanel sheet = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();

        // All four event columns can be sorted.
        int enabledColumns[] = {0, 1, 2, 3};

        sheet.setLayout(new GridBagLayout());
        
        constraints.gridx = 0; constraints.gridy = 0; 
        constraints.gridheight = 1; constraints.gridwidth = 1; 
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.top = 0; constraints.insets.left = 7; 
        constraints.insets.bottom = 4; constraints.insets.right = 7; 
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1; constraints.weighty = 1; 
       

        EventSamplesTableModel model = new EventSamplesTableModel (_sample, res);
        SortableTable table = new SortableTable(model);
        table.setSortableColumns(enabledColumns);
        table.setRowSelectionAllowed(false);
        // The page opens sorted by count, largest first.
        table.setSortColumn(EventSamplesTableModel.COUNT_COLUMN,SortOrder.DESCENDING);
        table.getTableHeader().setReorderingAllowed(false);

        //
        // this is the preferred size of the table based on the 
        // number of rows to show. the width of the table should
        // be flexible anyway.
        //
        table.setPreferredScrollableViewportSize(new Dimension(25,15));

        TableColumnModel columnModel = table.getColumnModel();

        sheet.add(new JScrollPane(table),constraints);


        /**
         * Compute width of each column.
         */
        FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
        int marginWidth = 20;

        // Each text column gets the larger of its padded header and 105% of its widest cell. Only
        // cells present when the page is built are measured, so widths are not recomputed when
        // stateChanged switches samples.
        int maxWidth = fontMetrics.stringWidth(res.getMLString("STR_SCRIPT_VERSION")) + marginWidth;
        for (int i = 0; i < model.getRowCount(); i++) 
        {
            int width = (int) (1.05 *
                               fontMetrics.stringWidth((String)model.getValueAt(i, EventSamplesTableModel.VERSION_COLUMN)));
            if (width > maxWidth) 
            {
                maxWidth = width;
            }
        }
        columnModel.getColumn(EventSamplesTableModel.VERSION_COLUMN).setPreferredWidth(maxWidth);
        
        maxWidth = fontMetrics.stringWidth(res.getMLString("STR_EVENT_NAME")) + marginWidth;
        for (int i = 0; i < model.getRowCount(); i++) 
        {
            int width = (int) (1.05 *
                               fontMetrics.stringWidth((String)model.getValueAt(i,EventSamplesTableModel.NAME_COLUMN)));
            if (width > maxWidth) 
            {
                maxWidth = width;
            }
        }
        columnModel.getColumn(EventSamplesTableModel.NAME_COLUMN).setPreferredWidth(maxWidth);
        
        maxWidth = fontMetrics.stringWidth(res.getMLString("STR_EVENT_TABLE")) + marginWidth;
        for (int i = 0; i < model.getRowCount(); i++) 
        {
            int width = (int) (1.05 * 
                               fontMetrics.stringWidth((String)model.getValueAt(i,EventSamplesTableModel.TABLE_COLUMN)));
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        columnModel.getColumn(EventSamplesTableModel.TABLE_COLUMN).setPreferredWidth(maxWidth);

        // The count column uses the wider of its padded header and the text "99999999".
        maxWidth = Math.max(fontMetrics.stringWidth(res.getMLString("STR_EVENT_COUNT")) + marginWidth,
                            fontMetrics.stringWidth("99999999")); 
        columnModel.getColumn(EventSamplesTableModel.COUNT_COLUMN).setPreferredWidth(maxWidth);

        sheet.setPreferredSize(new Dimension(400,200));
        _eventSampleTable = table;
        return sheet;
    }

    /**
     * Action listener.
     */
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
    }

    /**
     * Switches all pages to the sample chosen in the spinner.
     */
    public void stateChanged(ChangeEvent event) {
        // Only _spin is registered with this listener, so any other source fails the assertion
        // when assertions are enabled.
        assert event.getSource() == _spin;
        GraphUI ui = Profiler.settings.getGraphUI();
        CategorySamplesTableModel categoryModel = (CategorySamplesTableModel)_categoryTable.getModel();
        PhaseSamplesTableModel phaseModel = (PhaseSamplesTableModel)_phaseSampleTable.getModel();
        EventSamplesTableModel eventModel = (EventSamplesTableModel)_eventSampleTable.getModel();
        // The model was built from int arguments, so its values are Integers and the unboxing cast
        // holds.
        int sampleId = (Integer)_spin.getValue();
        // The view resolves the number into the Sample this sheet shows from now on.
        _sample = _view.selectSample(sampleId);
        // Each model recomputes its data and fires a data-changed event, so all three pages
        // refresh together. Only the events page can change its row count.
        categoryModel.setSamplePoint(_sample);
        phaseModel.setSamplePoint(_sample);
        eventModel.setSamplePoint(_sample);
        _timeValue.setText(ui.getDisplayTime(_sample.getTime()));
    }

    /**
     * Chooses a help topic by which page panel is selected, compared by reference. Any other
     * selected page opens no help.
     */
    void onHelp() {
        String helpId = null;
        // The cast holds for the three pages added in display, all of which are JPanels.
        JPanel selectedPage = (JPanel)_tabbedPane.getSelectedComponent();
        if (selectedPage == _categoryPanel) {
            helpId = "HELP_MLPROF_SAMPLE_GENERAL";
        } else if (selectedPage == _phaseSamplePanel) {
            helpId = "HELP_MLPROF_SAMPLE_PHASE";
        } else if (selectedPage == _eventSamplePanel) {
            helpId = "HELP_MLPROF_SAMPLE_EVENT";
        }
        if (helpId != null) {
            MLPHelpManager.showHelpIndex(this, helpId);
        }
    }

    /**
     * Removes this sheet from the shared registry after the base class cleanup. The assertion
     * expects the sheet to still be registered.
     */
    protected void fini() {
        super.fini();
        int index = propSheetList.indexOf(this);
        assert index >= 0;
        propSheetList.remove(index);
        // An empty registry is reset to null, which makes showPropertySheet create a new list next
        // time.
        if (propSheetList.size() == 0) {
            propSheetList = null;
        }
    }

    /**
     * Table model with one row per PhaseCategory constant, in enum order, showing a 1-based id,
     * the category name, the sample's count and its percentage.
     */
    static class CategorySamplesTableModel extends AbstractTableModel
    {
        //
        // Category Id, Name, Count, Percent
        //
        static final int ID_COLUMN = 0;
        static final int NAME_COLUMN = 1;
        static final int VALUE_COLUMN = 2;
        static final int PERCENT_COLUMN = 3;
        static final int NUM_COLUMNS = 4;

        SamplePropertyInfo _propInfo;
	/**
	 * Row count, taken from the number of PhaseCategory constants and not from the sample.
	 */
	int _numCategories;

        /**
         * Shared by all instances and filled only once, from the first Resources object passed in.
         * Later constructors reuse these titles.
         */
        private static String _titles[] = null;
        private Sample _sample;
        private double _percents[];
    
        CategorySamplesTableModel(Sample sample, Resources res)
        {
            if (_titles == null) {
                _titles = new String[NUM_COLUMNS];
                _titles[ID_COLUMN] = res.getMLString("STR_PROP_ID");
                _titles[NAME_COLUMN] = res.getMLString("STR_PROP_CATEGORY");
                _titles[VALUE_COLUMN] = res.getMLString("STR_PROP_VALUE");
                _titles[PERCENT_COLUMN] = res.getMLString("STR_PROP_PERCENT");
            }

            // setSamplePoint does all the data setup, so the constructor and stateChanged follow
            // the same path.
            setSamplePoint(sample);
        }
        void setSamplePoint(Sample sample) 
        {
            _sample = sample;
            _propInfo = SamplePropertyInfo.getInfo();
            _numCategories = PhaseCategory.values().length;
            // Percentages are computed once per sample by ArrayUtility from the category counts,
            // then read by row index.
            _percents = ArrayUtility.getPercents(_sample._categoryCounts);
            // Tells the table to re-read every cell and re-sort with the new data.
            fireTableDataChanged();
        }
        /**
         * The reported classes determine how each column is sorted and rendered. An unknown column
         * fails the assertion and returns null.
         */
        public Class getColumnClass(int col)
        {
            Class colClass = null;
            switch(col) {
            case CategorySamplesTableModel.ID_COLUMN:
                colClass = Integer.class;
                break;
            case CategorySamplesTableModel.NAME_COLUMN:
                colClass = String.class;
                break;
            case CategorySamplesTableModel.VALUE_COLUMN:
                colClass = Integer.class;
                break;
            case CategorySamplesTableModel.PERCENT_COLUMN:
                colClass = Double.class;
                break;
            }
            assert(colClass != null);
            return colClass;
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
        public Object getValueAt(int row, int col)
        {
            // Column 0 shows row + 1 (row 0 shows 1). The other columns index the enum values, the
            // count array and the percent array by the same row, so entry i of each array belongs
            // to the i-th category.
            if (col == CategorySamplesTableModel.ID_COLUMN) {
                return row+1;
            } else if (col == CategorySamplesTableModel.NAME_COLUMN) {
                return PhaseCategory.values()[row].getName();
            } else if (col == CategorySamplesTableModel.VALUE_COLUMN) {
                return _sample.getCategoryCounts()[row];
            } else if (col == CategorySamplesTableModel.PERCENT_COLUMN) {
                return _percents[row];
            }
            return null;
        }
    }


    /**
     * Table model with one row per phase: a 1-based id, the phase's line color (null when hidden),
     * its name from SamplePropertyInfo, the sample's count and its percentage.
     */
    static class PhaseSamplesTableModel extends AbstractTableModel
    {
        //
        // Phase Id, Color, Name, Count, Percent
        //
        static final int ID_COLUMN = 0;
        static final int COLOR_COLUMN = 1;
        static final int NAME_COLUMN = 2;
        static final int VALUE_COLUMN = 3;
        static final int PERCENT_COLUMN = 4;
        static final int NUM_COLUMNS = 5;

        SamplePropertyInfo _propInfo;
	int _numPhaseCounts;

        /**
         * Like the category titles, these are shared by all instances and filled once from the
         * first Resources passed in.
         */
        private static String[] _titles = null;
        private Sample _sample;
        private double _percents[];
    
        PhaseSamplesTableModel(Sample sample, Resources res)
        {
            if (_titles == null) {
                _titles = new String[NUM_COLUMNS];
                _titles[ID_COLUMN] = res.getMLString("STR_PROP_ID");
                _titles[COLOR_COLUMN] = res.getMLString("STR_PROP_COLOR");
                _titles[NAME_COLUMN] = res.getMLString("STR_PROP_PHASE");
                _titles[VALUE_COLUMN] = res.getMLString("STR_PROP_VALUE");
                _titles[PERCENT_COLUMN] = res.getMLString("STR_PROP_PERCENT");
            }

            setSamplePoint(sample);
        }
        void setSamplePoint(Sample sample) 
        {
            _sample = sample;
            _propInfo = SamplePropertyInfo.getInfo();
            // The row count is a fixed value, not taken from the sample. Phase counts, percents,
            // names and line colors are therefore read at indices 0 through 14.
            _numPhaseCounts = 15;
            // Percentages come from the sample's phase counts and are read by row index in
            // getValueAt.
            _percents = ArrayUtility.getPercents(_sample._phaseCounts);
            fireTableDataChanged();
        }
        public Class getColumnClass(int col)
        {
            Class colClass = null;
            switch(col) {
            case PhaseSamplesTableModel.ID_COLUMN:
                colClass = Integer.class;
                break;
            case PhaseSamplesTableModel.COLOR_COLUMN:
                colClass = Color.class;
                break;
            case PhaseSamplesTableModel.NAME_COLUMN:
                colClass = String.class;
                break;
            case PhaseSamplesTableModel.VALUE_COLUMN:
                colClass = Integer.class;
                break;
            case PhaseSamplesTableModel.PERCENT_COLUMN:
                colClass = Double.class;
                break;
            }
            assert(colClass != null);
            return colClass;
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
            return _numPhaseCounts;
        }
        public Object getValueAt(int row, int col)
        {
            // The GraphUI is looked up again on every call, so current line colors and visibility
            // are used.
            GraphUI ui = Profiler.settings.getGraphUI();
            if (col == PhaseSamplesTableModel.ID_COLUMN) {
                return row+1;
            } else if (col == PhaseSamplesTableModel.COLOR_COLUMN) {
                // Visibility is checked through a static GraphUI method, while the color comes
                // from the current settings' GraphUI instance.
                if (GraphUI.getLineVisible(row)) {
                    return ui.getLineColor(row).getColor();
                } else {
                    return null;
                }
            } else if (col == PhaseSamplesTableModel.NAME_COLUMN) {
                return _propInfo.getName(row);
            } else if (col == PhaseSamplesTableModel.VALUE_COLUMN) {
                return _sample.getPhaseCounts()[row];
            } else if (col == PhaseSamplesTableModel.PERCENT_COLUMN) {
                return _percents[row];
            }
            return null;
        }
    }

    /**
     * Table model with one row per EventSample of the current sample, showing version, event name,
     * table name and count. A null event list gives zero rows.
     */
    static class EventSamplesTableModel extends AbstractTableModel 
    {

        static final int VERSION_COLUMN = 0;
        static final int NAME_COLUMN = 1;
        static final int TABLE_COLUMN = 2;
        static final int COUNT_COLUMN = 3;
        static final int NUM_COLUMNS = 4;
        
        SamplePropertyInfo _propInfo;
        /**
         * Row count recorded in setSamplePoint. It is the only model here whose row count depends
         * on the sample.
         */
        int _numEventSamples;

        private Sample _sample;
        private static String _titles[] = null;

        EventSamplesTableModel(Sample sample, Resources res)
        {
            if (_titles == null) {
                _titles = new String[NUM_COLUMNS];
                _titles[VERSION_COLUMN] = res.getMLString("STR_SCRIPT_VERSION");
                _titles[NAME_COLUMN] = res.getMLString("STR_EVENT_NAME");
                _titles[TABLE_COLUMN] = res.getMLString("STR_EVENT_TABLE");
                _titles[COUNT_COLUMN] = res.getMLString("STR_EVENT_COUNT");
            }
            setSamplePoint(sample);
            
        }

        void setSamplePoint(Sample sample) 
        {
            _sample = sample;
            _propInfo = SamplePropertyInfo.getInfo();
            // get the number of entries.
            List<EventSample> eventSamples = _sample.getEventSamples();
            // A sample with no event list is shown as an empty table, not an error.
            if (eventSamples == null) {
                _numEventSamples = 0;
            } else {
                _numEventSamples = eventSamples.size();
            }
            fireTableDataChanged();
        }
        
        public Class getColumnClass(int col)
        {
            Class colClass = null;
            switch (col) {
            case VERSION_COLUMN:
                colClass = String.class;                
                break;
            case NAME_COLUMN:
                colClass = String.class;
                break;
            case TABLE_COLUMN:
                colClass = String.class;
                break;
            case COUNT_COLUMN:
                colClass = Integer.class;
                break;
            }
            assert(colClass != null);
            return colClass;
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
            return _numEventSamples;
        }

        /**
         * Reads the event list from the sample on each call. Rows therefore index the list of the
         * sample last passed to setSamplePoint.
         */
        public Object getValueAt(int row, int col)
        {
            List<EventSample> eventSamples = _sample.getEventSamples();

            if (col == VERSION_COLUMN) {
                return eventSamples.get(row)._version;
            } else if (col == NAME_COLUMN) {
                int eventId = eventSamples.get(row)._event_id;
                // Ids -2 and -1 are shown with the fixed names "commit" and "rollback". Any other
                // id is resolved through ColumnData.fromEventId.
                switch (eventId) {
                case -2:
                    return "commit";
                case -1:
                    return "rollback";
                default:
                    return ColumnData.fromEventId(eventId).getName();
                }
            } else if (col == TABLE_COLUMN) {
                String tablename = eventSamples.get(row)._table;

                // A missing table name is shown as an empty string, so sorting and width
                // measurement always receive a String.
                if (tablename == null) {
                    return "";
                } else {
                    return tablename;
                }
            } else if (col == COUNT_COLUMN) {
                return eventSamples.get(row)._count;
            } else {
                return null;
            }
        }            
    }
}
