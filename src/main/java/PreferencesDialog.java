import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A GUI for capturing the user preferences.
 */
public class PreferencesDialog extends JDialog implements ActionListener, ChangeListener
{
  // ---------------------------------------------------------
  // Static Variables and Methods
  // ---------------------------------------------------------
  public static final int DEFAULT_DUPESELECTON = 4; // "Song Name/Artist/Album"
    
    // How a dup is identified
    private static String[] dupeSelectionTextValues = 
    {
        "Song Name",                // 0
        "Song Name/Artist",         // 1
        "Song Name/Size",           // 2
        "Song Name/Artist/Kind",    // 3
        "Song Name/Artist/Album",   // 4
        "Song Name/Artist/Size",    // 5
        "Song Name/Size/Kind",      // 6
        "Song Name/Artist/Size/Kind", // 7
        "Song Name/Artist/Album/Kind",  // 8
        "Song Name/Artist/Album/Size",  // 9
        "Song Name/Artist/Album/Size/Kind"  // 10
    };
    
    // These next values are used as indexes into the arrays and so they must be set to
    // match the order of the values in the preceding array.
    private static int DSI_SongName                = 0;    
    /**
     * Each DSI_ index must equal the position of its text in dupeSelectionTextValues. The is...()
     * getters read the flags at these positions.
     */
    private static int DSI_SongNameArtist          = 1;    
    private static int DSI_SongNameSize            = 2;    
    private static int DSI_SongNameArtistKind      = 3;    
    private static int DSI_SongNameArtistAlbum     = 4;    
    private static int DSI_SongNameArtistSize      = 5;    
    private static int DSI_SongNameSizeKind        = 6;    
    private static int DSI_SongNameArtistSizeKind  = 7;    
    private static int DSI_SongNameArtistAlbumKind = 8;    
    /**
     * Index 9's text is "Song Name/Artist/Album/Size" and index 10's includes Artist too.
     * isSongNameArtistAlbumSize and isSongNameArtistAlbumSizeKind read them.
     */
    private static int DSI_SongNameAlbumSize       = 9;    
    private static int DSI_SongNameAlbumSizeKind   = 10;
    
    // File header for preferences
    private static final String HEADER_PREFS_PART1 = 
        "# Preferences\n" +
        "#\n" +
        "\n"; // Force a blank line at the end
    // In practice, this becomes a concatenation of the first part and one line per criterion:
    //
    //    "# 1 - "Song Name/Artist" match"
    //
    // Built in the constructor
    private static String HEADER_PREFS = HEADER_PREFS_PART1;
    
    /**
     * This count sizes the flag and button arrays, the grid rows and every loop. Adding a text
     * value extends all of them.
     */
    private static int dupeSelectionTextValueCount = dupeSelectionTextValues.length;

    // Booleans to go with array above to indicate which item is selected
    private static boolean[] dupeSelectionSelected = new boolean[dupeSelectionTextValueCount];

    // Array of radio buttons
    private static JRadioButton[] radioButtons = new JRadioButton[dupeSelectionTextValueCount];
    
    // When a dupe is "removed", should the actual file be deleted too
    private static JCheckBox removeActualFileCheckBox = null;

    // The current default parms for isDuplicate() - these get set by this class based on user
    // selections
    private static int  dupeSelection  = DEFAULT_DUPESELECTON;
    /**
     * Selection state is static, so the is...() getters and setters work before any dialog exists.
     * Building a dialog replaces the static buttons and check box.
     */
    private static boolean removeActualFile = false;

    // This class does actual work on the dupe list
    private GoToMyITunes dupeEliminator = null;
    
    // The title used in the top bar
    private String title = null;
    
    // Various buttons and choosers
    private JButton okButton       = null;
    private JButton defaultsButton = null;
    private JButton closeButton    = null;
    
    private Font font14Bold  = new Font("Arial", Font.BOLD, 14);
    private Font font14Plain = new Font("Arial", Font.PLAIN, 14);
    
    // Text version of selection - this is used in the log file to indicate which selection
    // criteria the user chose
    private String dupeSelectionText = dupeSelectionTextValues[DEFAULT_DUPESELECTON];
    
    // True if user chooses a radio button
    private boolean dupeCriteriaChanged = false;
    
    // The criterion chosen in this dialog, put in force on OK
    private int chosenDupeSelection = dupeSelection;
    
    private boolean debug = false;
    
    public PreferencesDialog(GoToMyITunes dupeEliminator, String title)
    {
        // The dialog is not modal, so the constructor returns once it is shown.
        super(dupeEliminator, false); // not modal
        setTitle(title);
        
        this.dupeEliminator = dupeEliminator;
        this.title = title;
        
        getContentPane().setLayout(new BorderLayout());
        
        // -----------------------------------------------------------------
        // Add an empty border and the main panel
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(Borders.emptyBigPaddedBorder);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        
        // Add the label at the top of the dialog
        JLabel label = new JLabel("Dupe criteria:");
        label.setFont(font14Bold);
        mainPanel.add(label, BorderLayout.NORTH);

        // One row per criterion, plus the "Options:" label and the check box.
        JPanel centerPanel = new JPanel(new GridLayout(dupeSelectionTextValueCount + 2,1));
        ButtonGroup group = new ButtonGroup();

        // Add an on/off toggle button for each of the dupe criteria
        HEADER_PREFS = HEADER_PREFS_PART1;
        for (int buttonIndex=0; buttonIndex<dupeSelectionTextValueCount; buttonIndex++)
        {
            radioButtons[buttonIndex] = new JRadioButton(dupeSelectionTextValues[buttonIndex], false);
            radioButtons[buttonIndex].setFont(font14Plain);
            radioButtons[buttonIndex].addChangeListener(this);
            // Add to header string for preference file by adding:
            //     # 1 - "Song Name/Artist" match
            HEADER_PREFS += "# " + buttonIndex + " - \"" + dupeSelectionTextValues[buttonIndex] + "\" match\n";
            group.add(radioButtons[buttonIndex]);
            centerPanel.add(radioButtons[buttonIndex]);
        }
        
        JLabel optionLabel = new JLabel("Options:");
        optionLabel.setFont(font14Bold);
        centerPanel.add(optionLabel);
        // Create the check box for removeActualFile
        removeActualFileCheckBox = new JCheckBox("Also remove actual file", removeActualFile);
        removeActualFileCheckBox.setFont(font14Plain);
        removeActualFileCheckBox.addActionListener(this);
        centerPanel.add(removeActualFileCheckBox);

        // Set the selected radio button based on the current dupeSelection
        setDupeSelection();
        
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        
        // Create OK, Default, and Close buttons panel
        ButtonPanel buttonPanel = new ButtonPanel();
        okButton       = buttonPanel.add("OK",          'O', "Click to accept the preferences", this);
        defaultsButton = buttonPanel.add("Use defaults", 'D', "Click to use defaults", this);
        closeButton    = buttonPanel.add("Cancel",      'C', "Click to close this window", this);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        // The setDupeSelection call above raised this flag through stateChanged. Clearing it here
        // means only a choice made by the user counts as a change.
        dupeCriteriaChanged = false;
        pack();
        Tools.centerDialog(dupeEliminator, this);
        show(); // Modeless (not modal)
    }

    /**
     * Holds the criterion lines only once a dialog has been constructed.
     */
    public static String getHeader()
    {
        return HEADER_PREFS;
    }
    
    public static boolean isSongName()
    {
        return dupeSelectionSelected[DSI_SongName];
    }

    public static boolean isSongNameArtist()
    {
        return dupeSelectionSelected[DSI_SongNameArtist];
    }

    public static boolean isSongNameSize()
    {
        return dupeSelectionSelected[DSI_SongNameSize];
    }

    public static boolean isSongNameArtistKind()
    {
        return dupeSelectionSelected[DSI_SongNameArtistKind];
    }

    public static boolean isSongNameArtistAlbum()
    {
        return dupeSelectionSelected[DSI_SongNameArtistAlbum];
    }

    public static boolean isSongNameArtistSize()
    {
        return dupeSelectionSelected[DSI_SongNameArtistSize];
    }

    public static boolean isSongNameSizeKind()
    {
        return dupeSelectionSelected[DSI_SongNameSizeKind];
    }

    public static boolean isSongNameArtistSizeKind()
    {
        return dupeSelectionSelected[DSI_SongNameArtistSizeKind];
    }

    public static boolean isSongNameArtistAlbumKind()
    {
        return dupeSelectionSelected[DSI_SongNameArtistAlbumKind];
    }

    public static boolean isSongNameArtistAlbumSize()
    {
        return dupeSelectionSelected[DSI_SongNameAlbumSize];
    }

    public static boolean isSongNameArtistAlbumSizeKind()
    {
        return dupeSelectionSelected[DSI_SongNameAlbumSizeKind];
    }

    /**
     * No range check is made. A value outside 0..10 leaves every flag false and no button
     * selected, and getDupeSelectionText indexes the text array with it.
     */
    public static void setDupeSelection(int newDupeSelection)
    {
        dupeSelection = newDupeSelection;
        setDupeSelection(); // Make the buttons match the string values
    }

    public static int getDupeSelection()
    {
        return dupeSelection;
    }

    /**
     * Given a dupeSelection value, sets the by-now correct radio button
     */
    private static void setDupeSelection()
    {
        // Loop through radio buttons and "select" only the one that matches the dupeSelection variable
        for (int buttonIndex=0; buttonIndex<dupeSelectionTextValueCount; buttonIndex++)
        {
            if (buttonIndex == dupeSelection)
            {
                if (radioButtons[buttonIndex] != null)
                {
                    // If real radio buttons then select them
                    radioButtons[buttonIndex].setSelected(true);
                }
                dupeSelectionSelected[buttonIndex] = true; // set radio buttons AND boolean
            }
            else
            {
                dupeSelectionSelected[buttonIndex] = false;
            }
        }
    }
    
    /**
     * Before a dialog exists only the static value changes; the next dialog reads it when it
     * creates its check box.
     */
    public static void setRemoveActualFile(boolean newRemoveActualFile)
    {
        removeActualFile = newRemoveActualFile;
        // See if the check box has been created yet
        if (removeActualFileCheckBox != null)
        {
            // If so, set the check box
            removeActualFileCheckBox.setSelected(removeActualFile);
        }
    }

    public static boolean getRemoveActualFile()
    {
        return removeActualFile;
    }
    
    /**
     * Radio buttons cause "state to change"
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e)
    {
        // Radio buttons also send ChangeEvents on rollover, arming and pressing, so only a
        // selected source is taken.
        Object source = e.getSource();
        for (int buttonIndex=0; buttonIndex<dupeSelectionTextValueCount; buttonIndex++)
        {
            // Take only the button that fired the event and is selected
            if (source == radioButtons[buttonIndex] && radioButtons[buttonIndex].isSelected())
            {
                chosenDupeSelection = buttonIndex;
                dupeSelectionText = radioButtons[buttonIndex].getText();
                dupeCriteriaChanged = true;
            }
        }
    }

    /**
     * Button clicked ACTION in this dialog.
     *
     * @param e - The ACTION that occurred.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Get the source of the ACTION event
        Object source = e.getSource();
        if (source == okButton)
        {
            // The check box state is read directly. Whether it changed is not tracked separately.
            dupeEliminator.applyPreferencesDupeSelection(chosenDupeSelection, dupeSelectionText, removeActualFileCheckBox.isSelected(), dupeCriteriaChanged);
            dispose();
        }
        else if (source == defaultsButton)
        {
            // Set the default values
            radioButtons[PreferencesDialog.DEFAULT_DUPESELECTON].setSelected(true);
            removeActualFileCheckBox.setSelected(false);
        }
        else if (source == closeButton)
        {
            // Cancel drops the choices made in this dialog.
            dispose();
        }
    }

    /**
     * Returns the text of the selection in force, not the one picked in an open dialog.
     */
    public static final String getDupeSelectionText()
    {
        return dupeSelectionTextValues[dupeSelection];
    }
}
