/*
 * Renders a table header cell as a label with no text that borrows the header's foreground,
 * background and font, so the column header appears blank. A sorting order set through
 * setSortingOrder selects one of three static icons each time a cell is rendered.
 */
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 *  Creates a renderer that allows a column header to be invisible.
 */
class HiddenTableHeaderRenderer extends JLabel implements TableCellRenderer
{
  /**
   * The three order icons start as null.
   */
  public static ImageIcon ICON_DESCENDING_ORDER = null;

  public static ImageIcon ICON_NO_ORDER = null;

  public static ImageIcon ICON_ASCENDING_ORDER = null;

  public static int DESCENDING = -1;

  public static int NONE = 0;

  public static int ASCENDING = 1;

  public int sortingOrder = NONE;

   public HiddenTableHeaderRenderer()
   {
     super();

     setBorder( Borders.emptyBorder );

     setHorizontalAlignment( SwingConstants.LEFT );
   }

  /**
   * Set the sorting order.
   * ASCENDING = 1;
   * NONE = 0;
   * DESCENDING = -1;
   */
  public void setSortingOrder( int sortingOrder )
  {
    this.sortingOrder = sortingOrder;
    // Repaints so the new order shows on the next paint.
    this.repaint();
  }

   /**
    * Takes the header's colors and font and shows no text.
    */
   public Component getTableCellRendererComponent
   ( 
     JTable table, 
     Object value, 
     boolean isSelected, 
     boolean hasFocus, 
     int row, 
     int column 
   )
   {
      // A null table or header leaves the label's previous colors and font in place.
      if ( table != null )
      {
         JTableHeader header = table.getTableHeader();

         if ( header != null )
         {
            setForeground( header.getForeground() );
            setBackground( header.getBackground() );
            setFont( header.getFont() );
         }
      }

      ImageIcon icon = null;

      if ( sortingOrder == DESCENDING )
      {
         icon = ICON_DESCENDING_ORDER;
      }
      else if ( sortingOrder == NONE )
      {
         icon = ICON_NO_ORDER;
      }
      else if ( sortingOrder == ASCENDING )
      {
         icon = ICON_ASCENDING_ORDER;
      }

      // The same instance is returned for every cell, so its state is set fresh on each call.
      setText( "" );
      return this;
   }
}
