/*
 * Shows the received samples in a list backed by a DefaultListModel, each drawn as its number and
 * its time in the settings' time format. addSample appends in arrival order, so the sample
 * numbered n sits at index n-1; selectSample and getLastSampleId depend on that. The selection is
 * one contiguous run, which openSelection hands to the single-sample sheet or the range sheet.
 */
package sybase.mlprofiler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * The list of received samples, a row each with its number and time. Enter or a double click opens
 * the property sheet of the selected sample, or the range sheet of several.
 */
class SampleView extends JScrollPane
{
    DefaultListModel<Sample> _samples = new DefaultListModel<Sample>();
    JList<Sample> _list = new JList<Sample>(_samples);

    SampleView()
    {
        setViewportView(_list);
        // A single interval keeps any multi-selection a run of consecutive samples.
        _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _list.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean hasFocus) {
                Sample sample = (Sample)value;
                // Sample 3 shows as "3", four spaces, then its formatted time.
                String text = sample.getSampleNumber() + "    "
                    + Profiler.settings.getGraphUI().getDisplayTime(sample.getTime());
                return super.getListCellRendererComponent(list, text, index, isSelected, hasFocus);
            }
        });
        // The list's default input map only acts while the list has focus.
        _list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "open");
        _list.getActionMap().put("open", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                openSelection();
            }
        });
        _list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    openSelection();
                }
            }
        });
    }

    void addSample(Sample sample)
    {
        _samples.addElement(sample);
    }

    void openSelection()
    {
        List<Sample> selection = _list.getSelectedValuesList();
        // An empty selection opens nothing.
        if (selection.size() == 1) {
            SamplePropertySheet.showPropertySheet(MainWindow.getFrame(), selection.get(0), this);
        } else if (selection.size() > 1) {
            SampleRangePropertySheet.showPropertySheet(MainWindow.getFrame(), selection, this);
        }
    }

    int getLastSampleId()
    {
        // DefaultListModel.lastElement throws NoSuchElementException while no sample has arrived.
        return _samples.lastElement().getSampleNumber();
    }

    /**
     * Selects the sample of that id in the list and returns it.
     */
    Sample selectSample(int id)
    {
        // Ids start at 1, so id 2 is index 1; an id outside 1 to the list size makes get throw.
        _list.setSelectedIndex(id - 1);
        _list.ensureIndexIsVisible(id - 1);
        return _samples.get(id - 1);
    }
}
