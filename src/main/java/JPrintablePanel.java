import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**********************************************************************
 * This is an extension of JPanel that implements the Printable
 * interface to enable printing directly from this panel class, e.g.
 *    jPrintablePanel.print("job name");
 **********************************************************************
 */
public class JPrintablePanel extends JPanel implements Printable {
    /**
     * Landscape default page; it is replaced by the format returned from the page dialog.
     */
    private PageFormat pageFormat = null;
    
    /** Basic Constructor */
    public JPrintablePanel() {
        pageFormat = new PageFormat();
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
    }

	/**
	 * Shows the page setup dialog for this panel and keeps the chosen format.
	 * PrinterJob.pageDialog(PageFormat) returns the given format unchanged when the dialog is
	 * cancelled, so cancelling keeps the current format.
	 */
	public boolean pageSetup(String jobName) {
		boolean ok = false;
		
	    try {
	        PrinterJob printerJob = PrinterJob.getPrinterJob();
	        printerJob.setJobName(jobName);
	        printerJob.setPrintable(this);
		        
			PageFormat format = printerJob.pageDialog(pageFormat);
			if (format != null) {
				pageFormat = format;
				ok = true;
			}
	    } catch (Exception e) {
            e.printStackTrace();
	    }
	    
        return ok;
    }

	/**
	 * Shows page setup, then the print dialog, and prints only if the user confirms the print
	 * dialog. Returns true once print has finished without throwing. Any exception, including
	 * PrinterException, is printed and gives false.
	 */
	public boolean print(String jobName) {
		boolean ok = false;
		
	    try {
	        PrinterJob printerJob = PrinterJob.getPrinterJob();
	        printerJob.setJobName(jobName);
	        printerJob.setPrintable(this);
	        
	        // You can replace this next statement with the pageSetup command,
	        //  it is used here to demonstrate using the PageFormat object.
            pageFormat = printerJob.pageDialog(pageFormat);
            // Binds the chosen format so the print callback receives it.
            printerJob.setPrintable(this, pageFormat);
	        
	        // Present the print dialog
            if (printerJob.printDialog()) {
                printerJob.print();
    	        ok = true;
            }
	    } catch (Exception e) {
            e.printStackTrace();
	    }
	    
        return ok;
    }

	/**
	 * Draws the whole panel on page 0 only. The panel is shrunk to the imageable width when it is
	 * at least that wide and is never enlarged. For example, a 1000-pixel panel on a 500-point
	 * imageable width gets a scale of 0.5.
	 */
	public int print(Graphics graphics, PageFormat format, int pageIndex) throws PrinterException {
		try {
	        int result = PAGE_EXISTS;

	        // Get a graphics 2D object for formatting
	        Graphics2D g2 = (Graphics2D)graphics;
	        g2.setColor(Color.black);

	        // Calculate the printable width
	        double pageWidth = format.getImageableWidth();

	        // Calculate how much space the whole panel needs
	        double panelWidth = getSize().width;

	        // Check and see if we need to scale the graphic        
	        double scale = 1;
	        if (panelWidth >= pageWidth) {
	            scale = pageWidth/panelWidth;
	        }

	        // Create our label
	        JLabel printLabel = new JLabel("");
	        // A new JLabel has not been laid out, so its height is 0 and the label offsets below
	        // move nothing.
	        double labelHeight = printLabel.getSize().height;
	        // Compute the scaled width of the panel
	        double scaledWidth = panelWidth * scale;
	        double panelHeight = getSize().height;
	        
	        // Only a single page is printed
	        if (pageIndex >= 1) {
	            result = NO_SUCH_PAGE;
	        }
	        // If not, get printing
	        else {
	            // Figure out the upper left corner on the page
	            g2.translate(format.getImageableX(), format.getImageableY());
	            // Give some room for the label
	            g2.translate(0, labelHeight);
	            // Get the actual beginning point based on page sizes and margins
	            g2.translate(0, -pageIndex * panelHeight);
	            // Make sure that we will not print onto another page
	            g2.setClip(0, (int)(panelHeight * pageIndex), (int)Math.ceil(scaledWidth), (int)Math.ceil(panelHeight));
	            // scale the graphic
	            g2.scale(scale, scale);
	            
	            // draw the panel itself 
	            this.paint(g2);
	            
	            // Undo the currently set scaling
	            g2.scale(1/scale, 1/scale);
	            
	            // We need to define the clipping area for the label
	            g2.translate(0, pageIndex * panelHeight);
	            g2.translate(0, -labelHeight);
	            g2.setClip(0, 0, (int)Math.ceil(scaledWidth), (int)Math.ceil(labelHeight));
	            // Scale up the label
	            g2.scale(scale, scale);
	            
	            // Draw the label.  Since this is a default one, 
	            //  the label will not draw anything, but this 
	            //  is where you would place text to draw in the 
	            //  label.
	            printLabel.paint(g2);
	        } 
	        return result;
        } catch (Exception e) {
        }
        // Any exception reports the page as existing.
        return PAGE_EXISTS;
    }
}
