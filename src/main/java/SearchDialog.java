import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A generic "search" dialog box for searching for any string or character in a window
 * or dialog.
 */
public class SearchDialog extends JDialog implements ActionListener
{
    // This class does actual search on the list (when searchButton is pressed)
    private GoToMyITunes dupeEliminator = null;
    
    // The title used in the top bar
    private String title = null;
    private JTextField searchField  = null;

    // Various buttons and choosers
    private JButton topButton       = null;
    private JButton searchButton    = null;
    private JButton searchAllButton = null;
    private JButton closeButton     = null;

    private Font font14Bold  = new Font("Arial", Font.BOLD, 14);
    private Font font14Plain = new Font("Arial", Font.PLAIN, 14);
    
    private String dupeSelectionText = "Name/Artist/Album";
    
    /**
     * -1 until the first match. After that it is one past the last match.
     */
    private int searchIndex = -1;
    
    private boolean debug = false;
    
    public SearchDialog(GoToMyITunes dupeEliminator, String title)
    {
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
        
        JPanel textPanel = new JPanel(new FlowLayout());
        textPanel.add(new JLabel("Search for:"));
        searchField = new JTextField("", 40);
        searchField.addActionListener(this); // "enter" works too
        textPanel.add(searchField);
        mainPanel.add(textPanel, BorderLayout.CENTER);
        
        // Create Search, Search All, Top, and Cancel buttons panel
        ButtonPanel buttonPanel = new ButtonPanel();
        searchButton    = buttonPanel.add("Search", 'S', "Click to search for the specified text", this);
        searchAllButton = buttonPanel.add("Search All", 'A', "Click to search for all occurrences of the specified text", this);
        topButton       = buttonPanel.add("Top", 'T', "Click to restart search at the top", this);
        closeButton     = buttonPanel.add("Cancel", 'C', "Click to close this window", this);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        pack();
        Tools.centerDialog(dupeEliminator, this);
        searchField.requestFocus();
        show(); // Modeless (not modal)
    }

    /**
     * ACTION in search window.
     *
     * @param e - The ACTION that occurred.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Get the source of the ACTION event
        Object source = e.getSource();
        // Top puts the label back to "Search" and reruns the search as a fresh one. With an empty
        // field it returns without a message.
        if (source == topButton)
        {
            // Resetting the button text makes the search start again at the first item in the list
            String tmpSearchValue = searchField.getText().trim();
            searchButton.setText("Search");
            if (tmpSearchValue.length() > 0)
            {
                source = searchButton;
            }
            else
            {
                return;
            }
        }
        // Pressing Enter in the field acts like the Search button.
        if ((source == searchButton) || (source == searchField) || (source == searchAllButton))
        {
            String buttonText = searchButton.getText();
            String txt = searchField.getText().trim();
            if ((txt == null) || (txt.length() == 0))
            {
                Tools.displayErrorMessage(dupeEliminator, "Please enter your search text.");
                searchField.requestFocus();
                return;
            }
            // Search All takes this branch whatever the label is, and leaves the label and
            // searchIndex unchanged.
            if (("Search".equals(buttonText)) || (source == searchAllButton))
            {
                // Search the entire list of Songs for the given search value
                int index = -1;
                if (source == searchAllButton)
                {
                    index = dupeEliminator.searchAll(txt);
                }
                else
                {
                    index = dupeEliminator.search(txt);
                }
                if (index == -1)
                {
                    // After a miss the label stays "Search", so the next click starts a fresh
                    // search.
                    Tools.displayErrorMessage(dupeEliminator, "The search text was not found!");
                    searchField.requestFocus();
                    return;
                }
                else
                {
                    if (source != searchAllButton)
                    {
                        // Next index is ready for next search
                        searchIndex = index + 1;
                        // From now on Search and Enter go to the "Next" branch. Editing the field
                        // does not reset this; only Top does.
                        searchButton.setText("Next");
                    }
                }
            }
            else
            {
                // "Search Next"
                int index = dupeEliminator.search(txt, searchIndex);
                if (index == -1)
                {
                    Tools.displayErrorMessage(dupeEliminator, "The search text was not found!");
                    searchField.requestFocus();
                    return;
                }
                else
                {
                    // Next index is ready for next search
                    searchIndex = index + 1;
                }
            }
        }
        else if (source == closeButton)
        {
            dispose();
        }
    }
}
