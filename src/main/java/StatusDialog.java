import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * StatusDialog
 *
 * Displays a window with a message and a progress bar of the current
 * activity.
 *
 */
public class StatusDialog extends JDialog {

    // progress update delay
    private static final int PROGRESS_UPDATE_DELAY = 500;

    // image pad size
    private static final int IMAGE_PAD = 160; 

    // maximum image size defaults
    private static int imageWidthMax = 600;
    private static int imageHeightMax = 600;
  
    // default quantities
    private static final String DEFAULT_QUANTITIES[] = {
        "1"
    };
  
    // reference to Mi-Tunes
    private GoToMyITunes dupeEliminator = null;

    // progress bar of the progress view
    private JProgressBar progressBar = null;

    // message label of the progress view
    private JLabel messageLabel = null;

    // message label of the additional status
    private JLabel messageLabelAdditional = null;

    // message label of the additional2 status
    private JLabel messageLabelAdditional2 = null;

    // title of the status dialog
    private String title = null;

    // time stamps of the last status updates
    private long lastStatusUpdate = 0;
    private long lastAdditionalStatusUpdate = 0;
    private long lastAdditional2StatusUpdate = 0;

    /** 
     * StatusDialog - empty constructor
     */
    public StatusDialog() {}

    /**
     * StatusDialog
     *
     * @param framework the reference to the main framework
     * @param title the title of the dialog
     * @param message the message to display underneath the title
     * @param modal whether this dialog is modal(true) or not (false)
     *
     */
    public StatusDialog(GoToMyITunes framework, String title, String message, boolean modal) {
        this(framework, title, message, null, modal, true);
    }
  
    /**
     * StatusDialog - new constructor
     *
     * @param framework the reference to the main framework
     * @param title the title of the dialog
     * @param message the message to display underneat the title
     * @param icon the ImageIcon to display on the left side
     * @param modal whether this dialog is modal(true) or not (false)
     * @param show if true, display the dialog to the user. if false, hide it from them
     *
     */
    public StatusDialog(GoToMyITunes framework, String title, String message, ImageIcon icon, boolean modal, boolean show) {
        super(framework, modal);
      
        // set the title
        setTitle(title);
      
        setResizable(true);
      
        // set the default close operation
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      
        // set the title
        this.title = title;
      
        // capture the reference to the framework
        dupeEliminator = framework;
            
        boolean autoCleanMode = framework.isAutoCleanMode();
    
        setFont(new Font("MS Sans Serif", Font.BOLD, 14));                
        getContentPane().setLayout(new BorderLayout());
      
        JPanel messagePanel = new JPanel(new BorderLayout());
      
        // the message
        messageLabel = new JLabel("<html><b>" + message + "</b></html>");
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messagePanel.add(messageLabel, BorderLayout.CENTER);

        // the additional message
        messageLabelAdditional = new JLabel("");
        messageLabelAdditional.setHorizontalAlignment(SwingConstants.CENTER);
        messagePanel.add(messageLabelAdditional, BorderLayout.NORTH);        

        // the additional message2
        messageLabelAdditional2 = new JLabel("");
        messageLabelAdditional2.setHorizontalAlignment(SwingConstants.CENTER);
        messagePanel.add(messageLabelAdditional2, BorderLayout.SOUTH);        
      
        getContentPane().add(messagePanel, BorderLayout.CENTER);
      
        // the progress bar
        progressBar = new JProgressBar(0, 100);
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        getContentPane().add(progressBar, BorderLayout.SOUTH);      
      
        // if we have an icon to display, let's display it
        if (icon != null) {
            getContentPane().add(new ImagePanel(icon), BorderLayout.WEST);      
        }
      
        pack();
      
        // set the size
        if (autoCleanMode == false) {
            setSize(new Dimension(570, 100));
        } else {
            setSize(new Dimension(470, 100));
        }
      
        // center the status dialog in the center of the main frame
        if (framework.isVisible() == true) {
            Tools.centerDialog(framework, this);      
        
            // move it down just a bit lower
            Point location = getLocation();
            location.y += 130;
            setLocation(location);
        } else {

            // get the screen size
            Dimension screenSize = Tools.getScreenSize();
            int x = (screenSize.width - 570) / 2;
            int y = (screenSize.height - 100) / 2;
            Point location = new Point(x, y);
            
            // set it
            setLocation(location);
        }
      
        // display it to the user
        if (show == true) {
            show();        
        }
    }

    /**
     * addToTitle
     *
     * add the string to the title
     */
    public void addToTitle(String string) {
        setTitle(title + " - " + string);
    }
      
    /**
     * showStatusDialog
     *
     * show the status dialog to the user
     *
     * @param framework the reference the the framework
     * @param title the title of the dialog to display
     * @param message the message to display below the title
     *
     * @return the StatusDialog
     */
    static public StatusDialog showStatusDialog(GoToMyITunes framework, String title, String message) {
        return showStatusDialog(framework, title, message, null, true);
    }
 
    /**
     * showStatusDialog
     *
     * show the status dialog to the user
     *
     * @param framework the reference the the framework
     * @param title the title of the dialog to display
     * @param message the message to display below the title
     * @param icon the ImageIcon to display
     * @param show whether to display the dialog (true) or not (false)
     *
     * @return the StatusDialog, or null if it could not be created
     */
    static public StatusDialog showStatusDialog(GoToMyITunes framework, String title, String message, ImageIcon icon, boolean show) {
        StatusDialog statusDialog = null;
      
        // display the status dialog
        try {
            statusDialog = new StatusDialog(framework, title, message, icon, false, show);
        } catch (Exception ex) {
            statusDialog = null;
        }
      
        return statusDialog;
    }
  
    /**
     * setProgress
     *
     * sets the status progress bar to the specified percentage. simple.
     *
     */
    public void setProgress(int progress) {
        setProgress(progress, false); // default to off
    }
  
    /**
     * setProgress
     *
     * sets the status progress bar to the specified percentage. simple.
     *
     */
    public void setProgress(int progress, boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
      
        if (progress > 0 && progress < 100) {
            progressBar.setVisible(true);
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setVisible(false);
        }      
      
        progressBar.setValue(progress);
      
        // debug it
        DebugTools.debugOut("progress: " + progress + "%");
    }

    /**
     * setMessage
     *
     * sets the message label to the indicated message
     */
    final public void setMessage(String message) {
        StringBuffer buffer = null;
        String messageToDisplay = null;
      
        buffer = new StringBuffer();
        buffer.append("<html><b>");
        buffer.append(message);
        buffer.append("</b></html>");
      
        // the buffered string
        messageToDisplay = buffer.toString();
         
        messageLabel.setText(messageToDisplay);
      
        // update the last-status update time stamp
        lastStatusUpdate = System.currentTimeMillis();
    }
  
    /**
     * setAdditionalMessage
     *
     * sets the additional message to the indicated message
     */
    final public void setAdditionalMessage(String message) {
        messageLabelAdditional.setText(message);      
    }
  
    /**
     * setAdditionalMessage2
     *
     * sets the additional2 message to the indicated message
     */
    final public void setAdditionalMessage2(String message) {
        messageLabelAdditional2.setText(message);        
    }
}
