/*
 * Sizes each column to its widest header or cell plus padding and sums the widths into tableWidth.
 */
package weldelor.tools.ui.misc;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Fits each column of a table to the widest of its header and cells.
 */
public class TableColumnAdjuster {

	private static final int SPACING = 6;

	private final JTable table;

	/** The sum of the column widths set by adjustColumns. */
	public int tableWidth = 0;

	public TableColumnAdjuster(JTable table) {
		this.table = table;
	}

	public void adjustColumns() {
		// Reset so that repeated calls report the current total rather than adding to it.
		tableWidth = 0;
		for (int c = 0; c < table.getColumnCount(); c++) {
			TableColumn column = table.getColumnModel().getColumn(c);
			TableCellRenderer headerRenderer = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
					: table.getTableHeader() != null ? table.getTableHeader().getDefaultRenderer() : null;
			// The header is measured at row -1; with no header renderer it counts as 0 wide.
			int width = headerRenderer == null ? 0 : headerRenderer
					.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c).getPreferredSize().width;
			for (int r = 0; r < table.getRowCount(); r++) {
				Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
				width = Math.max(width, cell.getPreferredSize().width + table.getIntercellSpacing().width);
			}
			// Cell widths already include the intercell spacing: a cell 80 wide with spacing 1
			// gives 81, and the padding makes the column 87.
			width += SPACING;
			column.setPreferredWidth(width);
			column.setWidth(width);
			tableWidth += width;
		}
	}
}
