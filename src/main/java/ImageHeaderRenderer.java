/*
 * Header renderer that draws exactly as TableHeaderRenderer does, and logs the row and column
 * through DebugTools each time a header cell is rendered.
 */
import java.awt.Component;

import javax.swing.JTable;

class ImageHeaderRenderer extends TableHeaderRenderer
{
	public ImageHeaderRenderer ()
	{
	}

	public Component getTableCellRendererComponent(
			JTable table, Object value, 
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		DebugTools.debugOut("in image header renderer: "+row+"X"+column);
		return c;
	}
}
