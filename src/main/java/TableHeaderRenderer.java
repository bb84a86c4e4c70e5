import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for JTable's header cells. Renders cell buttons with sorting
 * indication icons.
 * <p>
 * <b>Sorting: </b>Each column can have three possible sort orders: sorted in
 * ascending or descending order, or not sorted (default). This class
 * defines three int constants which indicate how the column is sorted:
 * <code>DESCENDING, NONE, ASCENDING</code>.
 */
class TableHeaderRenderer extends JButton implements TableCellRenderer {

   /**
    * Icon indicating that JTable's model is sorted in
    * descending order by the current column.
    */
   public static ImageIcon ICON_DESCENDING_ORDER = null;

   /**
    * Icon indicating that column is not sorted.
    */
   public static ImageIcon ICON_NO_ORDER;

   /**
    * Icon indicating that JTable's model is sorted in
    * ascending order by the current column.
    */
   public static ImageIcon ICON_ASCENDING_ORDER;

   /**
    * Icon for a selected column sorted in descending order.
    */
   public static ImageIcon ICON_SELECTED_DESCENDING_ORDER = null;

   /**
    * Icon for a selected column sorted in ascending order.
    */
   public static ImageIcon ICON_SELECTED_ASCENDING_ORDER = null;

   /**
    * Icon for a selected column that is not sorted.
    */
   public static ImageIcon ICON_SELECTED_NO_ORDER = null;

   // sorting orders
   public static int DESCENDING = -1;
   public static int NONE = 0;
   public static int ASCENDING = 1;

   /**
    * Determines how column is sorted.
    * This property can have three possible values:
    * <code>DESCENDING, NONE, ASCENDING</code>. Default
    * value is NONE.
    */
   public int sortingOrder = NONE;
   public boolean selected = false;
  /**
   * Constructs a TableHeaderRenderer;
   */
  public TableHeaderRenderer() {
    super();

    // Use a raised border
    setBorder(Borders.raisedBorder);
    setHorizontalAlignment(SwingConstants.LEFT);

    // If we have not created the icons before, create them
    if (ICON_DESCENDING_ORDER == null) {
      ICON_DESCENDING_ORDER = new ImageIcon("images/downarrow.gif");
      ICON_NO_ORDER = null;
      ICON_ASCENDING_ORDER = new ImageIcon("images/uparrow.gif");
      ICON_SELECTED_DESCENDING_ORDER = new ImageIcon("images/selected_downarrow.gif");
      ICON_SELECTED_ASCENDING_ORDER = new ImageIcon("images/selected_uparrow.gif");
      ICON_SELECTED_NO_ORDER = new ImageIcon("images/selected.gif");
    }
  }
  public void setSelected(boolean value) {
     this.selected = value;
     repaint();
  }

   /**
    * <code>SortingOrder<code> property setter.
    *
    * @param value a new value to set. This property can have three possible values:
    *                  <code>DESCENDING, NONE, ASCENDING</code>.
    */
   public void setSortingOrder(int value) {
       this.sortingOrder = value;
       repaint();
   }

   /**
    * Returns this button configured with the header's colors, font,
    * the cell text and the sorting icon.
    *
    * @return the renderer component
    */
  public Component getTableCellRendererComponent(JTable table, Object value,
       boolean isSelected, boolean hasFocus, int row,int column) {
      if (table != null) {
        JTableHeader tableHeader = table.getTableHeader();
        if (tableHeader != null) {
          setForeground(tableHeader.getForeground());
          setBackground(tableHeader.getBackground());
          setFont(tableHeader.getFont());
        }
      }
    
      String text = (value == null) ? "" : value.toString();
      ImageIcon icon =  null;
      if (sortingOrder == DESCENDING) {
          icon = ICON_DESCENDING_ORDER;
      }
      else if (sortingOrder == NONE) {
          icon = ICON_NO_ORDER;
      }
      else if (sortingOrder == ASCENDING) {
          icon = ICON_ASCENDING_ORDER;
      }
      
      setText(text);
      setIcon(icon);
      return this;
   }
}
