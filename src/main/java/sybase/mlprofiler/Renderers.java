package sybase.mlprofiler;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderers of the property sheets' tables.
 */
class Renderers
{
    /**
     * Shows a number with a fixed count of decimals, for example "1.5".
     */
    static class FixedDecimalCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Takes the default locale, so the decimal separator and grouping follow it.
         */
        private NumberFormat _format = NumberFormat.getNumberInstance();

        FixedDecimalCellRenderer(int decimals)
        {
            // Equal minimum and maximum fix the decimals: with 1, the value 2 shows as "2.0".
            _format.setMinimumFractionDigits(decimals);
            _format.setMaximumFractionDigits(decimals);
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        String format(Object value)
        {
            // The value must be a Number; null throws here, so null cells go through
            // NullTextCellRenderer.
            return _format.format(((Number)value).doubleValue());
        }

        protected void setValue(Object value)
        {
            setText(format(value));
        }
    }

    /**
     * Shows a percent with a fixed count of decimals, for example "12.5 %".
     */
    static class PercentCellRenderer extends FixedDecimalCellRenderer
    {
        PercentCellRenderer(int decimals)
        {
            super(decimals);
        }

        protected void setValue(Object value)
        {
            setText(format(value) + " %");
        }
    }

    /**
     * Shows a swatch of the cell's Color.
     */
    static class ColorCellRenderer extends DefaultTableCellRenderer
    {
        protected void setValue(Object value)
        {
            setText("");
            // DefaultTableCellRenderer sets its colours before calling setValue, so this
            // background wins, over the selection colour as well.
            setBackground((Color)value);
        }
    }

    /**
     * Shows the given text for a null value, and hands any other value to the given renderer.
     */
    static class NullTextCellRenderer extends DefaultTableCellRenderer
    {
        private String _text;
        private TableCellRenderer _renderer;

        NullTextCellRenderer(String text, TableCellRenderer renderer)
        {
            _text = text;
            _renderer = renderer;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            // Null shows the text as a plain label; every other value gets the given renderer's
            // component.
            if (value == null) {
                return super.getTableCellRendererComponent(table, _text, isSelected, hasFocus, row, column);
            }
            return _renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
