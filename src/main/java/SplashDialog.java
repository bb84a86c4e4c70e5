import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * SplashDialog - a window area to display information to the user
 * at startup.
 **/
public class SplashDialog extends JDialog implements ActionListener {

    // 100 bytes in length max: "donotshowsplash" 
    private static final String FILE_SHOWFLAG = "./config/donotshowsplash.cfg";

    // image pad size
    private static final int IMAGE_PAD = 100; 

    // set to true if we need some info printed out...
    private static boolean debug = false; 

    // if user clicks on cancel button, exit the program
    private static boolean exitProgram = false;

    // the parent window
    private JFrame parent = null;
  
    // the buttons
    private JButton okButton = null;
    private JButton cancelButton = null;

    // the info image
    private ImageIcon infoImageIcon = null;
    
    /**
     * SplashDialog - constructor
     **/
    public SplashDialog(JFrame parent, String title, ImageIcon infoImageIcon) {
        // a modal dialog
        super(parent, true);

        // capture the parent
        this.parent = parent;
    
        // set the title
        setTitle(title);

        // border layout for the image
        getContentPane().setLayout(new BorderLayout());
  
        // add the info image in the center
        ImagePanel imagePanel = new ImagePanel(infoImageIcon);
        getContentPane().add(imagePanel, BorderLayout.CENTER);
    
        // add the buttons at the bottom
        JPanel buttonPanel = new JPanel(new BorderLayout());

        ButtonPanel bp = new ButtonPanel();
        okButton = bp.add("OK", 'O', "Click to continue", this);
        cancelButton = bp.add("Cancel", 'C', "Click to exit the program", this);

        // add the checkbox at the bottom
        JPanel checkPanel = new JPanel(new FlowLayout());
        JCheckBox checkBox = new JCheckBox("Do not show this again");
        checkBox.setToolTipText("Check to not show the spash window again");
        checkBox.addActionListener(new ShowActionListener());
        checkPanel.add(checkBox);
    
        // add the components to the dialog
        buttonPanel.add(bp, BorderLayout.CENTER);
        buttonPanel.add(checkPanel, BorderLayout.SOUTH);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        // Are we going to show the splash screen or not?
        boolean show = loadShowFlag();
        if (show == true) {
            checkBox.setSelected(false);
        } else {
            checkBox.setSelected(true);      
        }
        if (debug == true) {
            System.out.println("show splash? " + show);
        }
    
        if (show == true) {	
            pack();
      
            // center ourself to the parent
            centerDialog(this);
      
            show();
            requestFocus(); 
        } else {
            dispose();
        }
    }

    /** 
     * Implementation of the ActionListener to listen to button events
     *
     * @param ae ActionEvent
     **/
    public void actionPerformed(ActionEvent ae) {
        Object obj = ae.getSource();
    
        if (obj == okButton) {
            dispose();
        } else if (obj == cancelButton) {
            exitProgram = true;
            dispose();      
        }
    }
  
    /**
     * isExitProgram
     *
     * check to see if the user want to exit the program
     *
     * @return boolean true if we are to exit, false if we are to continue
     **/
    public boolean isExitProgram() {
        return exitProgram;
    }
    
    /**
     * saveShowFlagToDisk
     *
     * save the show flag to disk so that other instances of MiTunes
     * will know whether to show an information splash screen or not.
     *
     * @return boolean true if successfully saved; false if otherwise
     *
     */
    public boolean saveShowFlagToDisk(boolean doNotShow) {
        boolean success = false;
    
        try {
            System.out.println("saving do not show flag to disk...");
      
            if (doNotShow == true) {
                // create the file, and its folder
                new File(FILE_SHOWFLAG).getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(new File(FILE_SHOWFLAG));
        
                // write it to disk
                String flag = "donotshowsplash";
                fos.write(flag.getBytes());
                fos.close();
        
                if (debug == true) {
                    System.out.println("Saved do not show splash flag");
                }
           } else {
                deleteShowFlagFromDisk();
            } 
      
            success = true;
         } catch (Exception ex) {
            ex.printStackTrace();
        }
    
        return success;
    }

    /**
     * loadShowFlag
     *
     * load the show flag from disk; the flag file existing means
     * the splash is not to be shown
     *
     * @return boolean true if we are to show a splash and false if otherwise
     *
     */
    public boolean loadShowFlag() {
        boolean show = true;
    
        try {
            // create the input stream
            FileInputStream fis = new FileInputStream(new File(FILE_SHOWFLAG));
      
            // read the keyword
            byte[] data = new byte[IMAGE_PAD];
            fis.read(data);
      
            fis.close();
            show = false;
        } catch (Exception ex) {
        }
    
        return show;    
    }
    
    /**
     * deleteShowFlagFromDisk
     *
     * delete the show flag from disk 
     *
     * @return boolean true if successfully deleted. false if otherwise
     *
     */
    public boolean deleteShowFlagFromDisk() {
        boolean success = false;
    
        try {
            if (debug == true) {
                System.out.println("deleting do not show show splash flag from disk...");
            }
      
             success = new File(FILE_SHOWFLAG).delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    
        return success;
    }   

    /**
     * centerDialog 
     *
     * center the jdialog to the parent window
     *
     * @param dialog JDialog to be centered
     *
     **/
    public void centerDialog(JDialog dialog) {
        Dimension dSize = dialog.getSize();
    
        Dimension pSize = parent.getSize();
        Point pLoc = parent.getLocation();

        int x = 0;
        int y = 0;
    
        x = (int) (pLoc.getX() + (pSize.getWidth() - dSize.getWidth()) / 2);
        if (x < 0) { x = 0; }
 
        y = (int) (pLoc.getY() + (pSize.getHeight() - dSize.getHeight()) / 2);        
        if (y < 0) { y = 0; }
 
        dialog.setLocation(x, y);
    }

    /**
     * centerFrame
     *
     * center the jframe to the parent window
     *
     * @param frame JFrame to be centered in the center of the parent
     *
     **/
    public void centerFrame(JFrame frame) {
        Dimension dSize = frame.getSize();
      
        Dimension pSize = parent.getSize();
        Point pLoc = parent.getLocation();

        int x = 0;
        int y = 0;  

        x = (int) (pLoc.getX() + (pSize.getWidth() - dSize.getWidth()) / 2);
        if (x < 0) { x = 0; }
 
        y = (int) (pLoc.getY() + (pSize.getHeight() - dSize.getHeight()) / 2);        
        if (y < 0) { y = 0; }
 
        frame.setLocation(x, y);
    }

    /**
     * setDebug - sets the debug flag to the specified value
     *
     * @param value true of false
     **/
    public static void setDebug(boolean value) {
        debug = value;
    }

    class ShowActionListener implements ActionListener {
        
        public ShowActionListener() {
        }
        
        public void actionPerformed(ActionEvent e) {
            JCheckBox checkBox = (JCheckBox) e.getSource();
            boolean doNotShow = checkBox.isSelected();
      
            if (debug == true) {
                System.out.println("doNotShow ?" + doNotShow);
            }
      
            if (doNotShow == true) {
                saveShowFlagToDisk(true);
            } else {
                saveShowFlagToDisk(false);
            }
        }
    }
    
}
