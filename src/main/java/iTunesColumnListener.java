/*
 * Sorts the owner's table by the column under a click, reversing the order when that column is
 * already sorted.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class iTunesColumnListener
        extends MouseAdapter {
    private GoToMyITunes dupeEliminator = null;
    private JTable table = null;

    public iTunesColumnListener(GoToMyITunes dupeEliminator, JTable table) {
        this.dupeEliminator = dupeEliminator;
        this.table = table;
    }

    public void mouseClicked(MouseEvent e) {
        TableColumnModel colModel = this.table.getColumnModel();
        // The x position maps to a view column and then to a model index, so sorting follows the
        // data after columns are dragged; clicks past the last column give -1.
        int viewColumn = colModel.getColumnIndexAtX(e.getX());
        if (viewColumn < 0)
            return;
        int columnModelIndex = colModel.getColumn(viewColumn).getModelIndex();
        if (columnModelIndex < 0)
            return;
        if (this.dupeEliminator.getSortColumn() == columnModelIndex)
            this.dupeEliminator.toggleSortOrder();
        this.dupeEliminator.sortTable(columnModelIndex);
    }
}
