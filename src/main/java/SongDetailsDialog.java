/*
 * Shows a non-modal dialog with the details of the track in one table row: the String columns with
 * non-empty headings from the owner's table model, then a fixed list of extra track properties,
 * plus cover artwork when a thumbnail can be made. The constructor builds the layout and calls
 * setDetails. The Previous, Current and Next buttons change the row field and call setDetails
 * again. Each run rebuilds the artwork note, the label grid and linesList, which is the plain-text
 * copy of what is shown. Copy puts linesList on the clipboard, and Print renders the whole dialog
 * as one scaled page through the Printable callback. The URL builders turn the remembered artist
 * and song name into search addresses, and two of them are opened through BrowserDialog.
 */
import com.renvenia.jcontroller.IITTrack;
import com.renvenia.jcontroller.IITTrackCollection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog is its own ActionListener, ChangeListener and Printable. Button clicks, tab changes
 * and the print callback all come back to this one object, so the fields below are the state those
 * handlers share. The artwork button is the exception: it has its own listener class at the end.
 */
public class SongDetailsDialog extends JDialog
    implements ActionListener, ChangeListener, Printable
{
    //iTunes
    private GoToMyITunes goToMyITunes = null;

    //track details
    private ArrayList advancedNamesList = new ArrayList();
    private ArrayList advancedValuesList = new ArrayList();

    //interface
    private JTabbedPane tabbedPane = null;
    private JPanel mainPanel = null;
    private JPanel detailsPanel = null;
    /**
     * Set in setDetails from the Artist column and used by the URL builders. It is not cleared
     * between songs, so a song whose row has no String Artist value keeps the previous song's
     * artist.
     */
    private String artist = null;
    private JPanel notePanel =  null;
    private String album = null;
    private String songName = null;
    private String title = null;
    /**
     * setDetails always replaces this with goToMyITunes.getTrackForRow(row), and the constructor
     * calls setDetails, so the track passed to the constructor is overwritten before the dialog is
     * shown.
     */
    private IITTrack track = null;
    private IITTrackCollection tracks = null;
    /**
     * Plain-text lines for the current song: a "Song Details:" header followed by one
     * "name:\tvalue" line per pair shown. setDetails rebuilds it and copy reads it.
     */
    private ArrayList linesList = new ArrayList();
    /**
     * headings[i] is used as the label for table column i, so the array is assumed to line up with
     * the table model's columns. An empty heading hides that column.
     */
    private String[] headings = null;
    /**
     * The table row shown now. Previous and Next move it by one, and setStates disables whichever
     * button would move it outside 0 to rowCount - 1.
     */
    private int row = -1;
    private int rowCount = 0;
    /**
     * Kept between print runs, so the page settings chosen last time are the default in the next
     * page dialog.
     */
    private PageFormat pageFormat = null;

    //buttons
    private JButton previousButton = null;
    private JButton currentButton = null;
    private JButton nextButton = null;

    private JButton allMusicDetailsButton = null;
    private JButton cddbDetailsButton = null;

    private JButton printButton = null;
    private JButton copyButton = null;
    private JButton closeButton = null;

    /**
     * Reassigned each time setDetails builds a new artwork panel. ImagePanelActionListener
     * compares the event source against this field, so it always refers to the latest button.
     */
    private JButton imagePanelButton = null;

    //font
    private Font font14Bold = new Font("Arial", Font.BOLD, 14);
    private Font font14Italic = new Font("Arial", Font.ITALIC, 14);
    private Font font14Plain = new Font("Arial", Font.PLAIN, 14);

    /**
     * Recomputed at the start of every setDetails run: the number of extra property rows, the
     * number of non-empty headings, and headings.length.
     */
    private int advancedCount = 0;
    private int usedHeadingCount = 0;
    private int headingCount = 0;

    /**
     * The row the dialog was opened on. The Current Song button jumps back to it after browsing.
     */
    private int currentSongIndex = -1;

    //state
    private boolean cddbNeedsInit = true;
    /**
     * These flags start true and stateChanged sets each one false the first time its tab index is
     * selected.
     */
    private boolean allMusicNeedsInit = true;
    private boolean lyricsNeedsInit = true;

    //debugging
    private boolean debug = false;

    /**
     * Stores the arguments, builds the panels and buttons, fills them once through setDetails,
     * then sizes, centres and shows the dialog. Because the dialog is non-modal, show() returns
     * right away and the constructor finishes while the dialog stays open.
     */
    public SongDetailsDialog(
        GoToMyITunes goToMyITunes,
        String title,
        int row,
        int rowCount,
        IITTrack track,
        IITTrackCollection tracks,
        String[] headings
    )
    {
        // false makes the dialog non-modal, so the owner window stays usable while it is open.
        super(goToMyITunes, false);

        setTitle(title);

        this.goToMyITunes = goToMyITunes;
        this.title = title;
        this.track = track;
        this.tracks = tracks;
        this.headings = headings;
        this.row = row;
        this.currentSongIndex = row;
        this.rowCount = rowCount;

        //page format
        pageFormat = new PageFormat();
        // Landscape is the default orientation for the first page dialog. Later print runs keep
        // whatever format the dialog returned.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);

        getContentPane().setLayout(new BorderLayout());

        try
        {

            mainPanel = new JPanel(new BorderLayout());

            mainPanel.setBorder(
                Borders.emptyBigPaddedBorder);

            //details
            detailsPanel = new JPanel(new GridLayout(usedHeadingCount, 2));
            detailsPanel.setBorder(Borders.noBorder);

            // usedHeadingCount is still 0 at this point, so the grid starts as GridLayout(0, 2). A
            // row count of zero lets GridLayout use as many rows as needed. setDetails replaces
            // this layout with one sized for the song, and the scroll pane lets long lists scroll.
            JScrollPane detailsScrollPane =
                new JScrollPane(detailsPanel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            detailsScrollPane.setBorder(Borders.noBorder);

            // Holds the artwork in CENTER and the note label in SOUTH. It is emptied and refilled
            // on every setDetails call.
            notePanel = new JPanel(new BorderLayout());

            mainPanel.add(notePanel, BorderLayout.NORTH);

            tabbedPane = new JTabbedPane();

            tabbedPane.add("Details", detailsScrollPane);
            // Tab selection changes go to stateChanged, which enables or disables Copy and Print
            // depending on the selected tab.
            tabbedPane.addChangeListener(this);

            mainPanel.add(tabbedPane, BorderLayout.CENTER);

            //buttons
            ButtonPanel bottomPanel = new ButtonPanel();

            // Every button registers this dialog as its listener, and actionPerformed tells them
            // apart by comparing the event source with these fields.
            previousButton =
                bottomPanel.add(
                "Previous Song",
                'P',
                "Click to view song details for the previous song",
                this);

            currentButton =
                bottomPanel.add(
                "Current Song",
                'C',
                "Click to view song details for the currently selected song",
                this);

            nextButton =
                bottomPanel.add(
                "Next Song",
                'N',
                "Click to view song details for the next song",
                this);

            // This must run after previousButton and nextButton exist, because setStates enables
            // and disables them. It must also run before pack(), so the packed size fits the
            // filled grid and artwork. As a result it runs before Print, Copy and Close are
            // created.
            setDetails();

            printButton =
                bottomPanel.add(
                "Print",
                'R',
                "Click to print the song details",
                this);

            copyButton =
                bottomPanel.add(
                "Copy",
                'O',
                "Click to copy the song details to the clipboard",
                this);

            closeButton =
                bottomPanel.add(
                "Close",
                'L',
                "Click to close this window",
                this);

            //add
            mainPanel.add(bottomPanel, BorderLayout.SOUTH);

            //add
            getContentPane().add(mainPanel, BorderLayout.CENTER);

        }
        catch(Exception ex)
        {
            // A failure while building is only printed. The code below still packs, sizes and
            // shows whatever was built.
            ex.printStackTrace();
        }


        pack();

        Dimension d = getSize();
        // The packed size is widened by half, so a packed width of 400 becomes 600. The height
        // stays as packed.
        d.width = (int)(d.width * 1.5);
        setSize(d);

        Tools.centerDialog(goToMyITunes, this);
        detailsPanel.requestFocus();
        // show() makes the dialog visible and, because it is non-modal, returns without waiting
        // for it to close.
        show();

    }

    /**
     * With row 0, Previous is disabled. With rowCount 10 and row 9, Next is disabled. With
     * rowCount 1, both are disabled. This keeps the row-- and row++ in actionPerformed inside the
     * table.
     */
    private void setStates()
    {
        if(row > 0){
            previousButton.setEnabled(true);
        }
        else{
            previousButton.setEnabled(false);
        }
        if(row < rowCount - 1){
            nextButton.setEnabled(true);
        }
        else{
            nextButton.setEnabled(false);
        }
    }

    /**
     * Rebuilds the whole display for the current row. It fetches the track, replaces the artwork
     * note, counts the visible headings, and collects 22 extra properties into parallel name and
     * value lists. It then fills the grid with heading/value pairs followed by property pairs and
     * rewrites linesList to match. Exceptions in the main body are printed, and whatever was added
     * before the failure stays on screen.
     */
    private boolean setDetails()
    {
        boolean valuesSet = false;

        try
        {

            // The track always comes from the owner for the current row, so navigation only needs
            // to change row before calling this.
            track =
                goToMyITunes.getTrackForRow(row);

            //<Note>
            notePanel.removeAll();

            //check for cover art
            String filename =
                goToMyITunes.getTrackArtworkFilename(track);

            // The default note is just an empty line. It stays when there is no artwork file or
            // when building the thumbnail throws.
            JLabel artworkLabel = new JLabel("<html><br></html>");

            // With a null filename the artwork section is skipped and only the blank note label is
            // added.
            if(filename != null){
                try{
                    // Makes a thumbnail no larger than 150 by 150 from the artwork file. An
                    // exception here is swallowed, so bad image files just leave the blank note.
                    Thumbnail thumbnail = Thumbnail.getThumbnail(
                        "",
                        new ImageIcon(filename),
                        150,
                        150,
                        true);

                    // A thumbnail that could not be made shows a "No Artwork" label in place of
                    // the image.
                    if(thumbnail != null){
                        artworkLabel = new JLabel(
                            "<html><b>Note:&nbsp; </b><i>Click the thumbnail to view the full size image...</i><br></html>");
                        artworkLabel.setHorizontalAlignment(SwingConstants.CENTER);

                        //create image panel with artwork
                        ImagePanel imagePanel =
                            new ImagePanel(thumbnail.getThumbnail());

                        //add the image panel to the notePanel
                        notePanel.add(imagePanel, BorderLayout.CENTER);

                        // The new button replaces the field so the listener's source check matches
                        // this song's button rather than an earlier one.
                        imagePanelButton = imagePanel.getButton();
                        imagePanelButton.setToolTipText("click to view full size image");

                        // Each listener keeps the thumbnail it was built with, so clicking opens
                        // the artwork for the song shown when the button was made.
                        ImagePanelActionListener imageActionListener = new ImagePanelActionListener(thumbnail);
                        imagePanelButton.addActionListener(imageActionListener);
                    }
                    else{
                        JLabel noArtworkLabel = new JLabel(
                        "<html><b>No Artwork</b></html");
                        noArtworkLabel.setHorizontalAlignment(SwingConstants.CENTER);
                        notePanel.add(noArtworkLabel, BorderLayout.CENTER);
                    }
                }
                catch(Exception ex){}
            }
            // Added on every path: either the blank line or the click-to-enlarge note.
            notePanel.add(artworkLabel, BorderLayout.SOUTH);
            //</Note>

            //set states of all buttons
            setStates();

            //<details>
            detailsPanel.removeAll();
            // The counters are reset because this method runs again on every navigation.
            advancedCount = 0;
            usedHeadingCount = 0;
            headingCount = headings.length;
            //count the used headings
            for(int k = 0; k < headingCount; k++)
            {
                // Only non-empty headings count. For headings {"Artist", "", "Album"},
                // usedHeadingCount is 2.
                if(headings[k].length() > 0){
                    usedHeadingCount++;
                }
            }

            // Values are read from the owner's table model at (row, column), not from the track,
            // for the headed columns.
            iTunesTableModel tableModel = goToMyITunes.getTableModel();
            Object value = null;

            //track advanced info
            String[] namesArray = null;
            // namesList and valuesList are parallel. Each property below adds one name and exactly
            // one value, including when the getter throws, so index i of both lists describes the
            // same property.
            ArrayList namesList = new ArrayList();

            String[] valuesArray = null;
            ArrayList valuesList = new ArrayList();

            String advancedName = null;
            String advancedValue = null;

            namesList.clear();
            valuesList.clear();

            //location
            advancedName = "Location";
            namesList.add(advancedName);

            try{
                advancedValue =
                    track.getLocation();

                // Null text values become empty strings here, so the label code never receives
                // null from this path.
                if(advancedValue == null){
                    advancedValue = "";
                }
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //playlist name
            advancedName = "Playlist Name";

            advancedValue = null;
            // Both the playlist lookup and its name can fail. Either failure gives an empty value,
            // and the name is added after the value is settled.
            try{
                //get playlist
                advancedValue = track.getPlaylist().getName();
            }
            catch(Exception ex){
                advancedValue = "";
            }

            if(advancedValue == null) advancedValue = "";
            namesList.add(advancedName);

            try{
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //playlist id
            advancedName = "Playlist ID";
            namesList.add(advancedName);

            try{
                // Numeric getters are turned into text with String.valueOf, so a value of 0
                // appears as "0", unlike the BPM entry below.
                advancedValue = String.valueOf(track.getplaylistID());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //database id
            advancedName = "Database ID";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getTrackDatabaseID());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //bit rate
            advancedName = "Bit Rate";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getBitRate());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            advancedName = "Beats Per Minute";
            namesList.add(advancedName);
            try{
                // A BPM of zero or less is shown as blank, not "0".
                if(track.getBPM() > 0){
                    advancedValue = String.valueOf(track.getBPM());
                    valuesList.add(advancedValue);
                }
                else{
                    valuesList.add("");
                }
            }
            catch(Exception ex){
                valuesList.add("");
            }


            //comment
            advancedName = "Comment";
            namesList.add(advancedName);

            try{
                advancedValue =
                    track.getComment();

                if(advancedValue == null){
                    advancedValue = "";
                }
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //compilation
            advancedName = "Compilation";
            namesList.add(advancedName);

            try{
                // Shown as "yes" or "no". If the getter throws, "no" is shown.
                if(track.getCompilation()){
                    valuesList.add("yes");
                }
                else{
                    valuesList.add("no");
                }
            }
            catch(Exception ex){
                valuesList.add("no");
            }

            //composer
            advancedName = "Composer";
            namesList.add(advancedName);

            try{
                advancedValue =
                    track.getComposer();

                if(advancedValue == null){
                    advancedValue = "";
                }
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //date added
            advancedName = "Date Added";
            namesList.add(advancedName);
            try{
                // Dates use Date.toString, so they appear in the JVM's default time zone. A null
                // date is shown as blank.
                Date date = track.getDateAdded();
                advancedValue = "";
                if(date != null) advancedValue = date.toString();
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //disc count
            advancedName = "Disc Count";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getDiscCount());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //disc number
            advancedName = "Disc Number";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getDiscNumber());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //eq
            advancedName = "EQ";
            namesList.add(advancedName);

            try{
                advancedValue =
                    track.getEQ();

                if(advancedValue == null){
                    advancedValue = "";
                }
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //grouping
            advancedName = "Grouping";
            namesList.add(advancedName);

            try{
                advancedValue =
                    track.getGrouping();

                if(advancedValue == null){
                    advancedValue = "";
                }
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //played count
            advancedName = "Played Count";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getPlayedCount());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //play order index
            advancedName = "Play Order Index";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getPlayOrderIndex());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //played date
            advancedName = "Played Date";
            namesList.add(advancedName);
            try{
                Date date = track.getPlayedDate();
                advancedValue = "";
                if(date != null) advancedValue = date.toString();
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //rating
            advancedName = "Rating";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getRating());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //sample rate
            advancedName = "Sample Rate";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getSampleRate());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //track count
            advancedName = "Track Count";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getTrackCount());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //track number
            advancedName = "Track Number";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getTrackNumber());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            //volume adjustment
            advancedName = "Volume Adjustment";
            namesList.add(advancedName);
            try{
                advancedValue = String.valueOf(track.getVolumeAdjustment());
                valuesList.add(advancedValue);
            }
            catch(Exception ex){
                valuesList.add("");
            }

            // With the properties above this is always 22.
            advancedCount = namesList.size();
            //</get details>

            //<update interface>
            //heading/value pairs
            detailsPanel.setLayout(
                new GridLayout(usedHeadingCount + advancedCount, 2));

            //start a fresh lines list for this song
            linesList.clear();
            // The header line starts the fresh text copy, so copy always produces at least this
            // one line.
            linesList.add("Song Details:");

            //set labels for the type
            for(int i = 0; i < headingCount; i++)
            {
                // Column i of the current row is paired with headings[i]. A value that is not a
                // String, such as a number or null, is skipped even when its heading is non-empty.
                // So the grid can hold fewer heading pairs than usedHeadingCount allowed for.
                value =
                    tableModel.getValueAt(row, i);

                if(headings[i].length() > 0 && value instanceof String)
                {
                    //text
                    JLabel textLabel =
                        new JLabel(headings[i] + ":  ");
                    textLabel.setFont(font14Bold);
                    textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    detailsPanel.add(textLabel);

                    //value
                    JLabel valueLabel =
                        new JLabel((String)value);
                    // These three headings are compared case-insensitively and shown in blue
                    // italics. All other headings are shown in plain text.
                    if("Artist".equalsIgnoreCase(headings[i])
                        || "Song Name".equalsIgnoreCase(headings[i])
                        || "Album".equalsIgnoreCase(headings[i])){
                        valueLabel.setFont(font14Italic);
                        valueLabel.setForeground(Color.blue);
                    }
                    else{
                        valueLabel.setFont(font14Plain);
                    }

                    //remember artist, song name and album
                    if("Artist".equalsIgnoreCase(headings[i])){
                        // The matching values are remembered for the URL builders. A heading that
                        // is missing or skipped leaves the earlier value in place.
                        artist = (String)value;
                    }
                    else if("Song Name".equalsIgnoreCase(headings[i])){
                        songName = (String)value;
                    }
                    else if("Album".equalsIgnoreCase(headings[i])){
                        album = (String)value;
                    }
                    valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    detailsPanel.add(valueLabel);
                    //add to lines list
                    linesList.add(headings[i] + ":\t" + (String)value);
                }
            }

            //track details
            namesArray = (String[])namesList.toArray(new String[0]);
            valuesArray = (String[])valuesList.toArray(new String[0]);

            // The same loop fills the grid and linesList, so the copied text lists the properties
            // in the same order as on screen.
            for(int i = 0; i < advancedCount; i++){
                //text
                JLabel textLabel = new JLabel(namesArray[i] + ":  ");
                textLabel.setFont(font14Bold);
                textLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                detailsPanel.add(textLabel);

                // This guard keeps the length check below from failing, although the collection
                // code already turns nulls into empty strings.
                if(valuesArray[i] == null){
                    valuesArray[i] = "";
                }

                //value
                if(valuesArray[i].length() > 30){
                    //text field
                    JTextField valueField =
                        new JTextField(valuesArray[i], 30);
                    // Values longer than 30 characters, such as a 45-character file location, go
                    // into a borderless 30-column text field. The field can scroll, and its full
                    // text is also set as the tooltip of both the field and the heading label.
                    valueField.setBorder(Borders.noBorder);
                    valueField.setFont(font14Plain);
                    valueField.setToolTipText(valuesArray[i]);
                    textLabel.setToolTipText(valuesArray[i]);
                    detailsPanel.add(valueField);
                }
                else{
                        //value
                    JLabel valueLabel =
                        new JLabel(valuesArray[i]);
                    // Values of 30 characters or fewer are shown as a plain left-aligned label.
                    valueLabel.setFont(font14Plain);

                    valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    detailsPanel.add(valueLabel);
                }


                //add to lines list
                linesList.add(namesArray[i] + ":\t" + valuesArray[i]);
            }

            // The grid was emptied and refilled after being shown, so validate lays it out again
            // and repaint redraws it.
            validate();
            repaint();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        //remove any tabs after the details tab
        try{
            try{
                // Every tab after Details is removed. Once only the Details tab is left, the next
                // removal throws an IndexOutOfBoundsException, which the empty catch absorbs.
                tabbedPane.removeTabAt(1);
                tabbedPane.removeTabAt(1);
                tabbedPane.removeTabAt(1);
            }
            catch(Exception ex){}
        }
        catch(Exception ex){}

        return valuesSet;
    }

    /**
     * Handles the buttons registered with this dialog. The navigation buttons change row and then
     * rebuild through setDetails. Print and Copy report their results in message boxes, and Close
     * disposes of the dialog.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object eventSource = event.getSource();

        if(eventSource == previousButton){
            //<update row>
            row--;
            // setStates has disabled Previous at row 0, so this decrement is not expected to go
            // below zero.
            setDetails();
        }
        else if(eventSource == currentButton){
            //<update row>
            row = currentSongIndex;
            //<set details>
            setDetails();
        }
        else if(eventSource == nextButton){
            //<update row>
            row++;
            //<set details>
            setDetails();
        }

        //<browser>
        else if(eventSource == allMusicDetailsButton){
            //<show allmusic details for the selected song>
            allMusicDetails(title);
        }

        else if(eventSource == cddbDetailsButton){
            //<show cddb details for the selected song>
            cddbDetails(title);
        }

        else if(eventSource == printButton){
            //<print>
            boolean printed = print(title);
            // Only a false result shows an error. print returns true after a cancelled print
            // dialog as well.
            if(!printed){
                Tools.displayErrorMessage(
                    goToMyITunes,
                    "Error printing Song Details",
                    "Print Song Details");
            }
        }

        else if(eventSource == copyButton){
            boolean copied = copy(title);
            // Only success is reported. A failed copy shows no message.
            if(copied){
                Tools.displayMessage(
                    goToMyITunes,
                    "Copied Song Details to the clipboard",
                    "Copy Song Details");
            }
        }

        else if(eventSource == closeButton){
            // dispose releases the dialog. The owner keeps no reference to it in this code.
            dispose();
        }

    }

    /**
     * Builds a search query from the artist. The artist is URL-encoded and followed by a space. A
     * null or blank artist leaves just the fixed query prefix.
     */
    public String getAllMusicUrl()
    {
        StringBuffer sb = new StringBuffer();

        try{
            sb.append(
                "http://www.allmusic.com/cg/amg.dll?" +
                "p=amg&" +
                "opt1=1&" +
                "sql=");

            if(artist != null && artist.trim().length() > 0){
                sb.append(Tools.encodeURL(artist));
                sb.append(" ");
            }
        }
        catch(Exception ex){}

        return sb.toString();
    }

    /**
     * Opens the artist search in BrowserDialog under the given title. It returns whatever
     * showBrowser reports, or false if it throws.
     */
    public boolean allMusicDetails(String title)
    {
        boolean success = false;

        try
        {
            success = BrowserDialog.showBrowser(goToMyITunes, title, getAllMusicUrl());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return success;
    }

    /**
     * Builds a search address from the remembered artist and song name. Each one is added as its
     * own encoded parameter only when it is non-blank, and the fixed paging parameters always come
     * last.
     */
    public String getCDDBUrl()
    {
        StringBuffer sb = new StringBuffer();

        try{
            sb.append(
                "http://www.gracenote.com/music/search-adv.html?q=");

            // For example, if only the artist is known, the query gets "&qartist=" plus the
            // encoded artist and has no track parameter.
            if(artist != null && artist.trim().length() > 0){
                sb.append("&qartist=");
                sb.append(Tools.encodeURL(artist));
            }

            if(songName != null && songName.trim().length() > 0){
                sb.append("&qtrack=");
                sb.append(Tools.encodeURL(songName));
            }

            sb.append("&n=10&x=0&y=0");
        }
        catch(Exception ex){}

        return sb.toString();
    }

    /**
     * Same pattern as allMusicDetails, but for the address from getCDDBUrl.
     */
    public boolean cddbDetails(String title)
    {
        boolean success = false;

        try
        {
            success = BrowserDialog.showBrowser(goToMyITunes, title, getCDDBUrl());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return success;
    }

    /**
     * Builds a lyrics search query from songName followed by the word lyrics and a fixed keyword
     * flag.
     */
    public String getLyricsUrl()
    {
        StringBuffer sb = new StringBuffer();

        try
        {
            sb.append("http://seek.sing365.com/cgi-bin/s.cgi?q=");
            sb.append(songName);
            sb.append(" lyrics&kw=on");
        }
        catch(Exception ex){}

        return sb.toString();
    }

    /**
     * Joins linesList with a newline after every line and puts the text on the system clipboard.
     * Any exception, including a null from getLines, leads to a return of false.
     */
    public boolean copy(String title)
    {
        boolean copied = false;
        try
        {
            StringBuffer sb = new StringBuffer();

            String[] lines = getLines();
            int lineCount = lines.length;

            DebugTools.debugOut("found " + lineCount + " lines");

            // For a header plus two pairs, the text is "Song
            // Details:\nArtist:\t...\nAlbum:\t...\n", which keeps tab-separated columns when
            // pasted.
            for(int i = 0; i < lineCount; i++)
            {
                sb.append(lines[i]);
                sb.append("\n");
            }

            // The result is true only if ClipboardTools reports that it set the text.
            copied =
                ClipboardTools.setClipboardContents(sb.toString());
        }
        catch(Exception ex)
        {}

        return copied;
    }

    /**
     * Returns a snapshot array of linesList. If the conversion throws, it returns null, and copy
     * relies on its own catch for that case.
     */
    private String[] getLines(){

        String[] strings = null;

        try
        {
            strings = (String[])linesList.toArray(new String[0]);
        }
        catch(Exception ex){}

        return strings;
    }

    /**
     * Shows only the page dialog, starting from the stored pageFormat. A non-null result becomes
     * the new stored format and makes the method return true.
     */
    public boolean pageSetup(String title)
    {
        boolean changed = false;

        try
        {
            DebugTools.debugOut("page setup for: " + title);

            PrinterJob printJob = PrinterJob.getPrinterJob();

            printJob.setJobName(title);

            printJob.setPrintable(this);

            PageFormat updatedPageFormat = printJob.pageDialog(pageFormat);

            if(updatedPageFormat != null){
                pageFormat = updatedPageFormat;
                changed = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return changed;
    }

    /**
     * Runs the page dialog and then the print dialog. If both continue, PrinterJob calls back into
     * print(Graphics, PageFormat, int). It returns false only when the page dialog gives null or
     * when something throws.
     */
    public boolean print(String title)
    {
        boolean printed = false;

        try
        {
            DebugTools.debugOut("printing: " + title);

            PrinterJob printer = PrinterJob.getPrinterJob();

            printer.setJobName(title);

            // The title field is updated so later calls that pass it see the name used for this
            // job.
            this.title = title;

            printer.setPrintable(this);

            // The stored format is overwritten with the dialog result before being checked for
            // null, so the new settings are kept for the next print.
            pageFormat = printer.pageDialog(pageFormat);
            printer.setPrintable(this, pageFormat);

            if(pageFormat != null)
            {
                if (printer.printDialog())
                {
                    printer.print();
                }
                // A print the user cancels is no error
                printed = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return printed;
    }

    /**
     * Draws the whole dialog as a single page. The width is scaled down to fit the imageable area,
     * never up. Page index 0 is drawn, and every higher index returns NO_SUCH_PAGE, so a job
     * always has one page. The pageFormat parameter hides the field of the same name.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
        throws PrinterException
    {
        try{
            Graphics2D g2d = (Graphics2D)g;

            g2d.setColor(Color.black);

            //get font height
            int fh = g2d.getFontMetrics().getHeight();

            // One line of font height is left unused at the bottom of the page.
            double pageHeight = pageFormat.getImageableHeight() - fh;
            double pageWidth = pageFormat.getImageableWidth();

            //get the panel width
            double panelWidth = getSize().width;
            double scale = 1;


            DebugTools.debugOut("panelWidth: " + panelWidth);
            DebugTools.debugOut("pageWidth: " + pageWidth);

            // Calculate the scale to fit page widths
            if(panelWidth >= pageWidth){
                // For example, a 900-pixel dialog on a 648-point imageable width gives a scale of
                // 0.72. A 500-pixel dialog stays at scale 1.
                scale = pageWidth / panelWidth;
            }
            else{
                scale = 1;
            }

            double startX = 0;
            double startY = 0;

            //calculate total page height
            double widthOfImages = (panelWidth * scale);
            double totalPageHeight = (pageHeight * scale);

            // Only page index 0 is drawn.
            if(pageIndex < 1){
                DebugTools.debugOut("totalPageHeight: " + totalPageHeight);

                g2d.translate(
                    pageFormat.getImageableX(),
                    pageFormat.getImageableY());

                g2d.translate(startX, startY);

                // With pageIndex 0 this offset is zero, as is the clip's y value below.
                g2d.translate(0, - (pageIndex * totalPageHeight));

                // Clip the print(Graphics) output to the current page of the image
                g2d.setClip(
                    0,
                    (int)(pageHeight * pageIndex),
                    (int)Math.ceil(widthOfImages),
                    (int)Math.ceil(totalPageHeight));

                // Scaling is applied after the clip, so the clip is in page units while the
                // painting is in dialog pixels.
                g2d.scale(scale, scale);

                // paintAll draws every child, so the tabs, artwork and buttons all appear on the
                // printed page.
                this.paintAll(g2d);
            }
            else{
                return Printable.NO_SUCH_PAGE;
            }
        }
        catch(Exception ex){}

        // Exceptions while drawing are swallowed, so page 0 is still reported as existing even if
        // nothing was drawn.
        return Printable.PAGE_EXISTS;
    }

    /** Respond to a change in our tabbed panes */
    public void stateChanged(ChangeEvent event) {

        // Tab index 0, the Details tab, matches no branch, so selecting it leaves Copy and Print
        // as they were.
        int selectedIndex = tabbedPane.getSelectedIndex();

        if(selectedIndex == 1){
            //cddb

            //enable main buttons
            copyButton.setEnabled(true);
            // Tab 1 enables Copy and Print. Tabs 2 and 3 disable them.
            printButton.setEnabled(true);

            //init
            if(cddbNeedsInit){
                cddbNeedsInit = false;
            }
        }

        else if(selectedIndex == 2){
            //disable main buttons
            copyButton.setEnabled(false);
            printButton.setEnabled(false);

            if(allMusicNeedsInit){
                allMusicNeedsInit = false;
            }
        }

        else if(selectedIndex == 3){
            //disable main buttons
            copyButton.setEnabled(false);
            printButton.setEnabled(false);

            if(lyricsNeedsInit){
                lyricsNeedsInit = false;
            }
        }
    }

    /**
     * Opens the full-size artwork. Each artwork button gets its own instance, which carries that
     * song's thumbnail.
     */
    class ImagePanelActionListener implements ActionListener
    {
        private Thumbnail thumbnail = null;

        public ImagePanelActionListener(Thumbnail thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public void actionPerformed(ActionEvent event)
        {
            Object eventSource = event.getSource();

            // A click opens a new ImageDialog only when it comes from the current artwork button,
            // with both the thumbnail and its original image.
            if(eventSource == imagePanelButton)
            {
                //the image panel button
                new ImageDialog(
                    goToMyITunes,
                    "Song Artwork",
                    "",
                    thumbnail,
                    thumbnail.getOriginal());
            }

        }
    }

}
