import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * This class extends DefaultTableModel. It overrides the getValueAt()
 * method so that any exception thrown while reading a cell is ignored
 * and the cell simply shows no value.
 * 
 */
public class iTunesTableModel extends DefaultTableModel
{
	/**
	 * Private data.
	 */
	private Vector rowData = null;
	private Vector columnNames = null;

	/**
	 * Constructor, using Vector params.
	 * @param	rowData
	 * @param	columnNames
	 */
	public iTunesTableModel (Vector rowData, Vector columnNames)
	{
		super(rowData, columnNames);
		// Set only here, so getRowData keeps returning this Vector even if the model's data is
		// replaced later.
		this.rowData = rowData;
		this.columnNames = columnNames;
	}

	/**
	 * Return value to be inserted in a cell. This overridden method
	 * consumes exceptions thrown while obtaining the value and returns
	 * null instead.
	 * @param	row
	 * @param	column
	 */
	public Object getValueAt (int row, int column)
	{
		Object value = null;
		try
		{
			// Any exception, including an out-of-range row or column, leaves value null. Callers
			// cannot tell an empty cell from a failed read.
			value = super.getValueAt(row, column);
		}
		catch (Exception e)
		{
			// Ignore the exception; the cell is left empty.
		}
		return value;
	}
	
	/**
	 * Return vector of row data.
	 */
	public Vector getRowData()
	{
		return rowData;
	}
}
