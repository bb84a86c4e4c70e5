/*
 * Shows one image as an unfocusable button inside a panel, and prints that panel as a single page
 * with a title above it. Both constructors build the button the same way. print(String) stores the
 * job name as the title and hands this panel to a PrinterJob. The job then calls print(Graphics,
 * PageFormat, int) to draw the panel and the title label.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImagePanel extends JPanel implements Printable
{
	/**
	 * Extra pixels added to each icon dimension when sizing the panel; for example, a 200x150 icon
	 * gives a 300x250 panel.
	 */
	private static final int IMAGE_PAD = 100;

	private boolean debug = false;

	private PageFormat pageFormat = null;

	private JButton button = null;

	private String title = null;

	/**
	 * A null thumbnail, or one with no original icon, yields an empty button with no sizing.
	 */
	public ImagePanel(Thumbnail thumbnail)
	{
		ImageIcon imgIcon = null;
		int hSize = 0;
		int vSize = 0;

		pageFormat = new PageFormat();

		if (thumbnail!=null)
			imgIcon = thumbnail.getOriginal();

		if (imgIcon!=null)
		{
			hSize = imgIcon.getIconWidth()+IMAGE_PAD;
			vSize = imgIcon.getIconHeight()+IMAGE_PAD;
		}


		setBorder(Borders.emptyBorder);

		// Icons with zero or negative width or height are treated like a missing icon, so the
		// button stays empty and the panel is not resized.
		if (imgIcon!=null && imgIcon.getIconWidth()>0 && imgIcon.getIconHeight()>0)
			button = new JButton(imgIcon);
		else
			button = new JButton();


		button.setFocusable(false);
		if (imgIcon!=null && imgIcon.getIconWidth()>0 && imgIcon.getIconHeight()>0)
		{
			button.setBorder(Borders.raisedBorder);
			setSize(new Dimension(hSize, vSize));
		}
		else
		{
			button.setBorder(Borders.emptyBorder);
		}
		add(button);
	}

	public ImagePanel(ImageIcon imgIcon)
	{
		int hSize = 0;
		int vSize = 0;

		if (imgIcon!=null)
		{
			hSize = imgIcon.getIconWidth()+IMAGE_PAD;
			vSize = imgIcon.getIconHeight()+IMAGE_PAD;
		}


		setBorder(Borders.emptyBorder);

		if (imgIcon!=null && imgIcon.getIconWidth()>0 && imgIcon.getIconHeight()>0)
			button = new JButton(imgIcon);
		else
			button = new JButton();


		button.setFocusable(false);
		if (imgIcon!=null && imgIcon.getIconWidth()>0 && imgIcon.getIconHeight()>0)
		{
			button.setBorder(Borders.raisedBorder);
			setSize(new Dimension(hSize, vSize));
		}
		else
		{
			button.setBorder(Borders.emptyBorder);
		}
		add(button);
	}

	public JButton getButton()
	{
		return button;
	}

	/**
	 * Returns true only when the user confirms the dialog and printing throws nothing; cancelling
	 * returns false.
	 */
	public boolean print(String name) {
		boolean status = false;
		
		try
		{
			if (debug)
				System.out.println("printing: "+name);
			PrinterJob pj = PrinterJob.getPrinterJob();
			pj.setJobName(name);
			// Kept in a field because the Printable callback reads it to build the title label.
			title = name;
	
			pj.setPrintable(this);
			if (pj.printDialog())
			{
				pj.print();
				status = true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return status;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
			throws PrinterException {
		int answer = PAGE_EXISTS;
		try
		{
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(Color.black);
			double pageWidth = pf.getImageableWidth();
			double panelWidth = this.getSize().width;
			double scale = 1;
			// Scales down only when the panel is at least as wide as the page; for example, a
			// 1000-wide panel on a 500-wide page gives 0.5, and narrower panels print at full
			// size.
			if (panelWidth >= pageWidth) {
				scale = pageWidth / panelWidth;
			}
	
			// Title label, drawn above the panel contents.
			JLabel lbl = new JLabel(title);
			lbl.setSize(lbl.getPreferredSize());
			double lblHeight = lbl.getSize().height;
	
			double printHeight = lblHeight; 
			// Used below as the clip width, which is the scaled panel width.
			double totalPanelHeight = panelWidth * scale;
			double panelHeight = this.getSize().height;
	
			// Only page 0 is printed, so the pageIndex offsets below are zero.
			if (pageIndex >= 1) {
				return Printable.NO_SUCH_PAGE;
			}
	
			g2.translate(pf.getImageableX(), pf.getImageableY());
			// Shifts down by the label height so the panel is drawn below the title.
			g2.translate(0, printHeight);
			g2.translate(0, -pageIndex * panelHeight);
	
			g2.setClip(
					0,
					(int)(panelHeight * pageIndex),
					(int) Math.ceil(totalPanelHeight),
					(int) Math.ceil(panelHeight));
	
			g2.scale(scale, scale);
			this.paint(g2);
			// Undoes the scale so the following translations are in page units.
			g2.scale(1 / scale, 1 / scale);
	
			// Returns the origin to the imageable corner so the label fills the top band of height
			// printHeight.
			g2.translate(0, pageIndex * panelHeight);
			g2.translate(0, -printHeight); // translate UPWARDS not
											// downwards!
	
			g2.setClip(0, 0, (int) Math.ceil(totalPanelHeight),
					(int) Math.ceil(printHeight));
	
			g2.scale(scale, scale);
			lbl.paint(g2);
		}
		catch (Exception ex)
		{
			
		}

		// Exceptions during drawing are caught, so page 0 still reports PAGE_EXISTS.
		return answer;
	}

}
