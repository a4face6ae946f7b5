package sybase.mlprofiler;

import java.util.Collections;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A table that sorts its rows on a click of a sortable column's header. The sort holds when the
 * model's data changes.
 */
class SortableTable extends JTable
{
    private TableRowSorter<TableModel> _sorter;

    SortableTable(TableModel model)
    {
        super(model);
        _sorter = new TableRowSorter<TableModel>(model);
        setRowSorter(_sorter);
    }

    /**
     * Only the given columns sort on a header click.
     */
    void setSortableColumns(int columns[])
    {
        // TableRowSorter makes every column sortable by default, so all are turned off before the
        // given ones are turned on. Indexes are model columns.
        for (int col = 0; col < getModel().getColumnCount(); col++) {
            _sorter.setSortable(col, false);
        }
        for (int col : columns) {
            _sorter.setSortable(col, true);
        }
    }

    void setSortColumn(int column, SortOrder order)
    {
        // Replaces any earlier sort keys with this single one.
        _sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(column, order)));
    }
}
