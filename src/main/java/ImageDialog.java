import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Displays a dialog for a picture.
 */
public class ImageDialog extends JDialog implements ActionListener
{
  /**
   * Additional width and height to add to the image for other video objects
   * like the print button on the bottom.
   */
  private final static int IMAGE_PAD = 160;

  /**
   * The default maxmimum width for all images displayed.
   */
  private static int imageWidthMax = 600;

  /**
   * The default maxmimum height for all images displayed.
   */
  private static int imageHeightMax = 600;

  /**
   * The parent component.
   */
  private JFrame parent = null;

  /**
   * The thumbnail.
   */
  private Thumbnail thumbnail = null;

  /**
   * The title to display.
   */
  private String title = null;

  /**
   * The image panel used.
   */
  private ImagePanel imagePanel = null;

  /**
   * The print button.
   */
  private JButton printButton = null;

  /**
   * The close button.
   */
  private JButton closeButton = null;

  /**
   * Displays jdialog with the full size picture and caption.
   */
  public ImageDialog
  (
    JFrame parent,
    String title,
    String caption,
    Thumbnail thumbnail,
    ImageIcon image
  )
  {
    // The dialog is not modal, so pictures can stay open alongside the parent.
    super( parent, false );

    setTitle( title );

    setResizable( true );

    getContentPane().setLayout( new BorderLayout() );

    this.parent = parent;

    this.thumbnail = thumbnail;

    this.title = title;

    // The limits are static, so a parent's size becomes the cap for every later dialog, even one
    // with no parent.
    if ( parent != null && parent.getSize() != null )
    {
      imageWidthMax = parent.getSize().width; 
      imageHeightMax = parent.getSize().height;
    }

    JPanel panel = new JPanel( new BorderLayout() );

    panel.setBorder( Borders.emptyBorder );

    // Display the image and scroll to fit the needs of the image
    this.imagePanel = new ImagePanel( image );

    // Give a little padding around the image
    imagePanel.setBorder( Borders.emptyVeryLargePaddedBorder );

    JScrollPane scrollPane = new JScrollPane
                             (
                               imagePanel,
                               ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
                             );

    scrollPane.setBorder( Borders.emptyBorder );

    panel.add( scrollPane, BorderLayout.CENTER );

    // Display the caption
    GridPanel gp = new GridPanel( 1, 1 );
    gp.setBorder( Borders.emptyVeryLargePaddedBorder );
    // The caption is wrapped in HTML, so any markup it contains is rendered.
    gp.addLabel( "<html><center><b>" + caption + "</b></center></html>" );
    // The caption sits at the bottom of the inner panel; the buttons go to the content pane's
    // bottom, below it.
    panel.add( gp, BorderLayout.SOUTH );

    getContentPane().add( panel, BorderLayout.CENTER );

    ButtonPanel bp = new ButtonPanel();

    this.closeButton = bp.add
                       (
                         "Close",
                         'C',
                         "Click to close this window",
                         this
                       ); 

    this.printButton = bp.add
                       (
                         "Print",
                         'P',
                         "Click to print the item picture information",
                         this
                       ); 

    getContentPane().add( bp, BorderLayout.SOUTH );

    // The pad leaves room for the caption and buttons, then the limits cap the result. A 1200x500
    // image gives 1360x660, which a 1024x768 parent caps to 1024x660.
    int width = image.getIconWidth() + IMAGE_PAD;

    int height = image.getIconHeight() + IMAGE_PAD;

    if ( width > imageWidthMax )
    {
      width = imageWidthMax;
    }

    if ( height > imageHeightMax )
    {
      height = imageHeightMax;
    }

    setSize( new Dimension( width, height ) );

    Tools.centerDialog( parent, this );

    show();
    requestFocus();
  }

  /**
   * Handles button actions from the print and close buttons.
   */
  public void actionPerformed( ActionEvent event )
  {
    Object source = event.getSource();

    // Printing uses the dialog title.
    if ( source == this.printButton )
    {
      imagePanel.print( title );
    }
    else if ( source == this.closeButton )
    {
      dispose();
    }
  }

  /**
   * Centers the given diaog to the parent, using the sizes of the parent and
   * dialog and their relative locations on the screen.
   */
  public void centerDialog( JDialog dialog )
  {
    // The offsets stay zero. Negative results are clamped so the top-left corner stays on screen.
    // A 1000x700 dialog over an 800x600 parent at (50,20) would land at (-50,-30), so it goes to
    // (0,0).
    int x = 0;
    int y = 0;

    // Center this dialog box on the parent
    Dimension dialogSize = dialog.getSize();
    // A non-null parent is required here.
    Dimension parentSize = parent.getSize();
    Point parentLocation = parent.getLocation();
    x = (int)( parentLocation.getX() + ( parentSize.getWidth() - dialogSize.getWidth() ) / 2 ) + x;
    if ( x < 0 )
    {
      x = 0;
    }
    y = (int)( parentLocation.getY() + ( parentSize.getHeight() - dialogSize.getHeight() ) / 2 ) + y;
    if ( y < 0 )
    {
      y = 0;
    }

    dialog.setLocation( x, y );
  }
}
