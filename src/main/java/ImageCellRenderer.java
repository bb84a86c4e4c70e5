/*
 * Renders each table cell as a borderless button that shows the image of a Thumbnail value, with
 * colors that follow the selection. The renderer itself only holds the colors. Each call builds a
 * new MyButton, copies those colors onto it and returns it. The original and duplicate icons and
 * their thumbnails are built once, when the class loads.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines a column cell renderer for a JTable.
 */
public class ImageCellRenderer extends JButton implements TableCellRenderer
{
  private ImageIcon imageIcon = null;

  public static ImageIcon iconOriginal = null;

  public static ImageIcon iconDuplicate = null;

  public static Thumbnail thumbnailOriginal = null;

  public static Thumbnail thumbnailDuplicate = null;

  static
  {
    // These paths are relative to the process working directory.
    iconOriginal = new ImageIcon( "images/original.gif" );

    iconDuplicate = new ImageIcon( "images/duplicate.gif" );

    thumbnailOriginal = Thumbnail.getThumbnail( "", iconOriginal, false );

    thumbnailDuplicate = Thumbnail.getThumbnail( "", iconDuplicate, false );

  }

  /**
   * The constructor.
   */
  public ImageCellRenderer()
  {
    super();
    
    setBorder( Borders.noBorder );
  }
   
  /**
   * Renders each jpeg image into its own cell.
   */
  public Component getTableCellRendererComponent
  ( 
    JTable table, 
    Object value, 
    boolean isSelected, 
    boolean hasFocus,
    int rowIndex, 
    int columnIndex
  )
  {
    MyButton button = null;

    // Colors are set on the renderer first, then copied onto the new button below.
    if ( isSelected )
    {
      setForeground( table.getSelectionForeground() );
      setBackground( table.getSelectionBackground() );
    } 
    else 
    {
      setForeground( table.getForeground() );
      setBackground( table.getBackground() );
    }

    if ( value != null )
    {
      // A non-null value must be a Thumbnail, or this cast throws ClassCastException.
      Thumbnail thumbnail = (Thumbnail)value;
      ImageIcon icon = null;
      ImageIcon original = null;
      
      if ( thumbnail != null )
      {
        icon = thumbnail.getThumbnail();
        original = thumbnail.getOriginal();
      }

      if ( icon != null )
      {
        button = new MyButton( icon );
      }
      else
      {
        button = new MyButton();
      }

      // The tooltip is added only when the thumbnail has an original image; no click handling is
      // attached here.
      if ( original != null )
      {
        button.setToolTipText( "Click to full size picture..." );
      }
    }
    else
    {
      button = new MyButton();
    }

    // new Color(int) builds an opaque copy of each color, replacing MyButton's default white.
    button.setForeground( new Color( getForeground().getRGB() ) );
    button.setBackground( new Color( getBackground().getRGB() ) );

    return button;
  }

  /**
   * Each constructor makes the button borderless and white until the renderer applies the table
   * colors.
   */
  class MyButton extends JButton
  {  
    public MyButton() 
    {
      setBorder( Borders.noBorder );
      setForeground( Color.white );
      setBackground( Color.white );
    }

    public MyButton( ImageIcon icon )
    { 
      super( icon );
      setBorder( Borders.noBorder );
      setForeground( Color.white );
      setBackground( Color.white );
    }
  }
}
