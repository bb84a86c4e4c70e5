/*
 * Searches the web through the Google SOAP search API for Flash (.swf) game files, shows the
 * results in a modeless list dialog, and lets the user play one entry or add entries to the
 * parent's catalog. The constructor builds the UI and calls init, which disables the action
 * buttons and starts a FindGamesThread. That thread runs a page search through GoogleSearchPage
 * and then each fixed query through doGoogleSearch, merging unique results into the static
 * addressListHold vector, and falls back to the file on disk when nothing is found. It then sorts,
 * shows and saves the list while a SOLThread animates the heading label. Each entry is one string
 * holding a description and a location separated by a newline, and the button handlers edit that
 * shared vector and hand selections to the parent frame.
 */
import com.google.soap.search.GoogleSearch;
import com.google.soap.search.GoogleSearchResult;
import com.google.soap.search.GoogleSearchResultElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GoogleListDialog
    extends JDialog
    implements ActionListener, ListSelectionListener {

  /**
   * Static, so setDebug switches console tracing for every instance and for both worker threads at
   * once.
   */
  private static boolean debug = false;
  private static final Font listFont = new Font("Courier", Font.PLAIN, 12);
	/**
	 * Key sent with every query made by doGoogleSearch(String).
	 */
	private static final String GOOGLE_KEY="YOUR_GOOGLE_API_KEY";
	/**
	 * Relative to the working directory. The file is written by saveAddressListToDisk and read
	 * back by loadAddressListFromDisk, and each entry takes two lines, description then location.
	 */
	private static final String FILENAME_GOOGLELIST = "."+File.separator+"config"+File.separator+"googlelist.cfg";
	/**
	 * Compared against lower-cased URLs, so ".SWF" links match too.
	 */
	public static final String FLASH_POSTFIX = ".swf";
  /**
   * Each query is searched after the page search in FindGamesThread, which counts these queries
   * plus one as its progress steps.
   */
  private static final String[] searchQueries = new String[] {
		"filetype:swf game",
		"filetype:swf kids games",
		"filetype:swf children",
		"filetype:swf fun games"
		};
  private static final int SEARCH_MAX = 100;
  /**
   * Results asked for per request and the step added to the start offset. A page returning fewer
   * than this ends paging for that query.
   */
  private static final int GOOGLE_SEARCH_MAX = 10;
  private static final int GOOGLE_SEARCH_MAX_TOTAL = 1000;
  /**
   * Caps the pages fetched per query: 10 pages of 10 results gives offsets 0, 10, ... 90, so at
   * most 100 results per query.
   */
  private static final int totalSearches = 10;

	private Font solTextFont = new Font("Helvetica", Font.PLAIN, 11);
  private JFrame parent = null;
  private JList list = null;
  private JButton playButton = null;
  private JButton refreshButton = null;
  private JButton addToCatalogButton = null;
  private JButton addAllToCatalogButton = null;
  private JButton closeButton = null;
  private JButton upButton = null;
  private JButton downButton = null;
  private JButton deleteButton = null;
  private JLabel addressListPanelLabel = null;
  private JButton clearAllButton = null;
	private JProgressBar progressBar = null;
	/**
	 * Static, so it is shared by every dialog instance and by the search thread, and it outlives a
	 * disposed dialog. A new dialog starts by showing the previous search's entries.
	 */
	private static Vector addressListHold = new Vector();
	private String selection = null;
	/**
	 * Counts entries returned by the keyword queries, duplicates included.
	 */
	private int googleSearchCount = 0;
	/**
	 * While true, valueChanged ignores selection events fired by setListData, so the button states
	 * are left alone during list rebuilds.
	 */
	private boolean usingList = false;
  private static boolean init = true;

  public GoogleListDialog(JFrame parent, String title) {
    // false makes the dialog modeless, so the parent stays usable while the background search
    // runs.
    super(parent, false);
    this.parent = parent;

    setTitle(title);
    setResizable(true);
    this.getContentPane().setLayout(new BorderLayout());
    JPanel topPanel = new JPanel(new BorderLayout());
    JLabel label = new JLabel("<html><b>Find Games using Google</b></html>");
    label.setHorizontalAlignment(SwingConstants.CENTER);
    this.getContentPane().add(topPanel, BorderLayout.NORTH);

    JPanel middlePanel = new JPanel(new BorderLayout());
		middlePanel.setBorder(Borders.emptyBiggestPaddedBorder);

		StringBuffer sb = new StringBuffer();
		sb.append("<html><b>Games</b></html>");
    JPanel addressPanel = new JPanel(new BorderLayout());
    addressListPanelLabel = new JLabel(sb.toString());
    addressListPanelLabel.setBackground(Color.blue);
    addressListPanelLabel.setHorizontalAlignment(SwingConstants.LEFT);
    addressListPanelLabel.setVerticalAlignment(SwingConstants.TOP);
    addressListPanelLabel.setFont(listFont);
    addressPanel.add(addressListPanelLabel, BorderLayout.CENTER);

		sb.setLength(0);
		sb.append("<html>");
		// Pads the heading with &nbsp; because HTML collapses plain spaces, keeping "Location"
		// aligned with the padded descriptions in the rows.
		sb.append(ListRenderer.pad("Description", "&nbsp;"));
		sb.append("Location</html>");
		JLabel addressListHeadingLabel = new JLabel(sb.toString());
    addressListHeadingLabel.setHorizontalAlignment(SwingConstants.LEFT);
    addressListHeadingLabel.setVerticalAlignment(SwingConstants.TOP);
    addressListHeadingLabel.setFont(listFont);
    addressPanel.add(addressListHeadingLabel, BorderLayout.SOUTH);

		middlePanel.add(addressPanel, BorderLayout.NORTH);
    // Shows a copy of the vector as it stands now; the search thread later replaces the data with
    // setListData.
    list = new JList(new Vector(addressListHold));
		ListRenderer listRenderer = new ListRenderer(list);
		listRenderer.setFont(listFont);
    list.setCellRenderer(listRenderer);
    list.setFont(listFont);
    // Ten rows set the preferred list height that pack uses.
    list.setVisibleRowCount(10);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(this);
		list.addMouseListener(new ListMouseListener(this));
    list.setToolTipText("List of games found");
		FontMetrics fontMetrics = middlePanel.getFontMetrics(middlePanel.getFont());
		// One arrow click on the scrollbar moves one line of the panel font instead of the default
		// one pixel.
		int verticalUnitIncrement = fontMetrics.getHeight();
    JScrollPane scrollPane = new JScrollPane(list,
    		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
		verticalScrollBar.setUnitIncrement(verticalUnitIncrement);
		scrollPane.setVerticalScrollBar(verticalScrollBar);
    middlePanel.add(scrollPane, BorderLayout.CENTER);
    getContentPane().add(middlePanel, BorderLayout.CENTER);

    JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(Borders.emptyBiggestSidePaddedBorder);
    // Three stacked rows: list buttons, catalog buttons and the progress bar.
    GridPanel buttonPanel = new GridPanel(3, 1);
    ButtonPanel listButtonPanel = new ButtonPanel();
    playButton = listButtonPanel.add("Play", 'P', this);
    refreshButton = listButtonPanel.add("Refresh", 'R', this);
    deleteButton = listButtonPanel.add("Delete", 'D', this);
    clearAllButton = listButtonPanel.add("Clear All", 'A', this);
    closeButton = listButtonPanel.add("Close", 'C', this);
    ButtonPanel catalogButtonPanel = new ButtonPanel();
    addToCatalogButton = catalogButtonPanel.add("Add to Catalog", 'A', this);
    addAllToCatalogButton = catalogButtonPanel.add("Add All to Catalog", 'L', this);
		JPanel progressPanel = new JPanel(new BorderLayout());
		// Range is a percentage; the bar stays hidden until setProgress receives a value strictly
		// between 0 and 100.
		progressBar = new JProgressBar(0, 100);
		progressBar.setVisible(false);
		// Empty panels above and below give the bar vertical padding inside its row.
		progressPanel.add(new JPanel(), BorderLayout.NORTH);
		progressPanel.add(progressBar, BorderLayout.CENTER);
		progressPanel.add(new JPanel(), BorderLayout.SOUTH);
    buttonPanel.add(listButtonPanel);
    buttonPanel.add(catalogButtonPanel);
    buttonPanel.add(progressPanel);
		bottomPanel.add(buttonPanel);
    getContentPane().add(bottomPanel, BorderLayout.SOUTH);

    // Starts the search before the dialog is sized or shown, so results may arrive while the
    // window is still opening.
    init();
    pack();
    // Centering uses the packed size; the enlargement that follows keeps the same top-left corner.
    // For example, a packed size of 300x201 becomes 600x301, since the compound assignment
    // truncates 301.5 to an int.
    centerDialog(this);
		Dimension size = this.getSize();
		size.width *= 2;
		size.height *= 1.5;
    this.setSize(size);
  } // End ctr


  /**
   * Disables every action button until the search thread re-enables Refresh and, when it finds
   * anything, the catalog buttons; Play and Delete come back only through a list selection. The
   * thread runs in the background, so the label set here is soon overwritten by the animation and
   * then set again when the search ends.
   */
  public void init() {
		playButton.setEnabled(false);
		refreshButton.setEnabled(false);
		deleteButton.setEnabled(false);
		clearAllButton.setEnabled(false);
		addToCatalogButton.setEnabled(false);
		addAllToCatalogButton.setEnabled(false);
    FindGamesThread thread = new FindGamesThread(this);
    thread.start();
		setAddressPanel();
	} // End init


  /**
   * Writes the entry count into the heading label, using the singular only when the count is
   * exactly 1, for example "[0 entries]" or "[1 entrie]" followed by no "s".
   */
  private boolean setAddressPanel() {
  	boolean result = false;
  	try {
			StringBuffer sb = new StringBuffer();
			sb.append("<html><b>");
			sb.append("Games:");
			sb.append("&nbsp;&nbsp;[");
			sb.append(String.valueOf(addressListHold.size()));
			sb.append("&nbsp;entrie");
			if (addressListHold.size() != 1) {
				sb.append("s");
			}
			sb.append("]</b>");
			sb.append("</html>");
	    addressListPanelLabel.setText(sb.toString());
  	}
    catch (Exception ex) {
    	ex.printStackTrace();
    }

    return result;
  } // end setAddressPanel


	private static String[] doGoogleSearch(JFrame parent) {
		// Used by FindGamesThread for its first pass before the keyword queries.
		return GoogleSearchPage.searchGoogle(parent);
	} // end doGoogleSearch


	private static String[] doGoogleSearch(JFrame parent, String url, String urlPath) {
		// Forwards the URL and path unchanged to GoogleSearchPage.
		return GoogleSearchPage.searchGoogle(parent, url, urlPath);
	}


	/**
	 * Pages through the results for one query. Each direct .swf hit is stored as "filename\nurl".
	 * For any other hit, the cached copy of that page is fetched and the .swf links found in it
	 * are stored the same way. Duplicates within this query are skipped. Any exception escaping
	 * the loop, such as a failed doSearch, makes the method return null and discard the entries
	 * gathered so far.
	 */
	private String[] doGoogleSearch(String query) {
		String[] results = null;

  	try {
			if (debug)
				System.out.println("query: "+query);
			ArrayList list = new ArrayList();
			GoogleSearch search = new GoogleSearch();
			GoogleSearchResult result = null;
			GoogleSearchResultElement[] resultElements = null;
			StringBuffer sb = new StringBuffer();
			String url = null;
			String page = null;
			String[] links = null;
			int i = 0, j = 0;
			int resultElementCount = 0;
			int pageLinkCount = 0;
			int totalPages = totalSearches;
			int startResult = 0;
			if (debug)
				System.out.println("totalSearches: "+totalSearches);

			search.setKey(GOOGLE_KEY);
			search.setFilter(true);
			search.setMaxResults(GOOGLE_SEARCH_MAX);
			search.setQueryString(query);
			search.setSafeSearch(true);
			// Post-decrement means the body runs at most totalSearches times.
			while (totalPages-- > 0) {
				search.setStartResult(startResult);
				if (debug)
					System.out.println("searching at: "+startResult);
				result = search.doSearch();
				resultElements = result.getResultElements();
				// Advanced right after the request so the next pass asks for the following page.
				startResult += GOOGLE_SEARCH_MAX;
				if (debug) {
					System.out.println("total pages: "+totalPages);
					System.out.println("startResult: "+startResult);
				}
				if (resultElements != null && resultElements.length > 0) {
					resultElementCount = resultElements.length;
					if (debug)
						System.out.println("query: "+query+" found "+resultElementCount+" entries");
					for (i = 0; i < resultElementCount; i++) {
						url = resultElements[i].getURL();
						// Skips both a null URL and the literal text "null" returned in its place.
						if (url != null && !url.trim().equalsIgnoreCase("null")) {
							if (url.toLowerCase().endsWith(FLASH_POSTFIX)) {
								if (!isUrlInList(list, url)) {
									if (debug)
										System.out.println("add url: "+url);
									sb.setLength(0);
									sb.append(FlashgameZ.getFilename(url));
									sb.append("\n");
									sb.append(url);
									list.add(sb.toString());
								}
							}
							else {
								// Not a Flash file: scan the cached page for links to Flash files
								try {
									// Decoded with the platform default charset. On failure, the
									// empty page yields no links, and the loop moves on.
									page = new String(search.doGetCachedPage(url));
								}
								catch (Exception ex) {
									ex.printStackTrace();
									page = "";
								}
								links = getPageLinks(url, page);
								if (links != null) {
									pageLinkCount = links.length;
									for (j = 0; j < pageLinkCount; j++) {
										if (links[j].toLowerCase().endsWith(FLASH_POSTFIX)) {
											if (!isUrlInList(list, links[j])) {
												if (debug)
													System.out.println("add url: "+links[j]);
												sb.setLength(0);
												sb.append(FlashgameZ.getFilename(links[j]));
												sb.append("\n");
												sb.append(links[j]);
												list.add(sb.toString());
											}
										}
									}
								}
							}
						}
					}
					// A short page is taken as the last one: for example, 7 results stops paging
					// for this query.
					if (resultElementCount < GOOGLE_SEARCH_MAX) {
						break;
					}
				}
				else {
					if (debug)
						System.out.println("no results found");
					break;
				}
			} // end while loop

			results = (String[])list.toArray(new String[0]);
			if (debug)
				System.out.println("found: "+results.length);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return results;
	} // end doGoogleSearch


	/**
	 * True when AddressListDialog.searchList finds the URL in the list, that is, when it returns
	 * anything but -1. An exception counts as not found, so the URL is treated as new.
	 */
	private boolean isUrlInList(ArrayList list, String url) {
		boolean result = false;
		try {
			int index = AddressListDialog.searchList(list, url, 0);
			if (index != -1) {
				result = true;
			}
		}
		catch (Exception ex) {}

		return result;
	} // end isUrlInList


	private String[] getPageLinks(String url, String page) {
		String[] links = null;

		ArrayList list = new ArrayList();
		try {
			String link = null;
			int index1a = -1;
			int index1b = -1;
			int index2 = -1;

			while (
				((index1a = page.indexOf("href=\"")) != -1)
				||
				((index1b = page.indexOf("HREF=\"")) != -1)
				) {
				// Searched again because the loop condition short-circuits: when "href=\"" is
				// found, the uppercase search is skipped, and index1b keeps a value from the
				// previous pass.
				index1b = page.indexOf("HREF=\"");
				// Takes whichever marker comes first so that no link is skipped.
				if (index1a != -1 && (index1b == -1 || index1a < index1b)) {
					page = page.substring(index1a + "href=\"".length());
				}
				else {
					page = page.substring(index1b + "HREF=\"".length());
				}
				index2 = page.indexOf("\"");
				link = page.substring(0, index2);
				if (link.startsWith("\\") || link.startsWith("/")) {
					link = new java.net.URL(new java.net.URL(url), link.replace('\\', '/')).toString();
				}
				if (!isUrlInList(list, link)) {
					list.add(link);
				}
			}
			links = (String[])list.toArray(new String[0]);

			return links;
		}
		catch (Exception ex) {
			return (String[])list.toArray(new String[0]);
		}

	} // end getPageLinks


	public void setProgress(int progress) {
		setProgress(progress, false);
	}


	/**
	 * Shows the bar only for values from 1 to 99, so passing 0 or 100 hides it. FindGamesThread
	 * always passes true, so the bar animates instead of showing the value.
	 */
	public void setProgress(int progress, boolean indeterminite) {
		progressBar.setIndeterminate(indeterminite);
		if (progress > 0 && progress < 100) {
			progressBar.setVisible(true);
		}
		else {
			progressBar.setVisible(false);
		}
		progressBar.setValue(progress);
		if (debug) {
			System.out.println("progress: "+ progress + "%");
		}
	} // end setProgress


	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		int index = -1;
		int saveIndex = -1;

		if (object == playButton) {
			index = list.getSelectedIndex();
			String str = (String)list.getSelectedValue();
			// Play keeps only the location part in selection, whereas Add to Catalog and a
			// double-click keep the full entry.
			selection = ListRenderer.getLocation(str);
			if ((selection == null) || (selection.length() == 0)) {
				displayErrorMessage("Please select an entry", "Selection");
				list.requestFocus();
				return;
			}
			else {
				((FlashgameZ)parent).processFromGoogleInput();
				dispose();
			}
		}
    else if (object == refreshButton) {
			// Refresh runs the whole search again, which first clears the shared vector.
			init = true;
			refreshButton.setEnabled(false);
			init();
    }
		else if (object == addToCatalogButton) {
			index = list.getSelectedIndex();
			selection = (String)list.getSelectedValue();
			if ((selection == null) || (selection.length() == 0)) {
				displayErrorMessage("Please select an entry", "Selection");
				list.requestFocus();
				return;
			}
			else {
				((FlashgameZ)parent).addToAddressList(selection, true);
				try {
					list.setSelectedIndex(index + 1);
				}
				catch (Exception ex) {}
			}
		}

		else if (object == addAllToCatalogButton) {
			index = list.getSelectedIndex();
			saveIndex = index;
			// The selection is saved before adding all entries and restored afterwards, then the
			// outcome is reported in a message box.
			String newMsg = addAllToCatalog();
			try {
				list.setSelectedIndex(saveIndex);
			}
			catch (Exception ex) {}
			if (newMsg != null) {
				displayMessage(newMsg, "Add All to Catalog");
			}
			else {
				displayMessage("No new game entries added to the catalog.", "Add All to Catalog");
			}
		}

		else if (object == upButton) {
			index = list.getSelectedIndex();
			if (index == -1) {
				displayErrorMessage("Please select an entry to move up", "Move Up");
				list.requestFocus();
				return;
			}
			else {
				// Swaps the selected entry with the one above it, re-sorts the vector, shows it
				// and has the parent save it.
				String saveUp = (String)addressListHold.get(index - 1);
				String saveDown = (String)addressListHold.get(index);
				addressListHold.setElementAt(saveDown, index - 1);
				addressListHold.setElementAt(saveUp, index);
				QuickSort.sort(addressListHold);
				list.setListData(addressListHold);
				((FlashgameZ)parent).saveGoogleListToDisk(addressListHold);
				usingList = false;
				try {list.setSelectedIndex(index - 1);}
				catch (Exception ex) {}
			}
		}

		else if (object == downButton) {
			index = list.getSelectedIndex();
			if (index == -1) {
				displayErrorMessage("Please select an entry to move down", "Move Down");
				list.requestFocus();
				return;
			}
			else {
				// Swaps the selected entry with the one below it, re-sorts the vector, shows it
				// and has the parent save it.
				String saveDown = (String)addressListHold.get(index + 1);
				String saveUp = (String)addressListHold.get(index);
				addressListHold.setElementAt(saveUp, index + 1);
				addressListHold.setElementAt(saveDown, index);
				QuickSort.sort(addressListHold);
				list.setListData(addressListHold);
				((FlashgameZ)parent).saveGoogleListToDisk(addressListHold);
				usingList = false;
				try {list.setSelectedIndex(index + 1);}
				catch (Exception ex) {}
			}
		}

		else if (object == deleteButton) {
			index = list.getSelectedIndex();
			// Suppresses valueChanged while the list data is replaced, so the buttons keep their
			// state.
			usingList = true;
			addressListHold.removeElementAt(index);
			list.setListData(addressListHold);
			((FlashgameZ)parent).saveGoogleListToDisk(addressListHold);
			usingList = false;
			try {
				// Reselects the same position, which now holds the entry that followed the deleted
				// one.
				list.setSelectedIndex(index);
			}
			catch (Exception ex) {
				if (addressListHold.size() > 0) {
					list.setSelectedIndex(index - 1);
				}
			}
		}

		else if (object == clearAllButton) {
			// Only on a yes answer is the shared vector emptied and the parent asked to delete its
			// address list file.
			boolean proceed = showConfirmMessage(
        "Are you sure you want to clear the game catalog?",
        "Clear Game Catalog");
			if (proceed ) {
				usingList = true;
				addressListHold.clear();
				list.setListData(addressListHold);
				((FlashgameZ)parent).deleteAddressListFromDisk();
				usingList = false;
			}
		}

		else if (object == closeButton) {
			// Cleared so getSelection reports null after a plain close.
			selection = null;
			dispose();
		}

	} // End actionPerformed


	/**
	 * Offers each entry in the shared vector to the parent. Entries the parent reports as added,
	 * and whose location is not the text "null", are counted. The first 20 are listed as padded
	 * description plus location. With 25 added, the text reads "Added 25 NEW game entries to the
	 * catalog:" followed by "(First 20 shown)" and 20 lines. The method returns null when nothing
	 * was added or an exception occurred.
	 */
	public String addAllToCatalog() {
		String newMsg = null;
  	try {
			int newCount = 0;
			// Side effect: selection is overwritten with the currently selected full entry.
			selection = (String)list.getSelectedValue();

			StringBuffer sb = new StringBuffer();
			String entry = null;
			String description = null;
			String location = null;
			int showCount = 20;
			int entryCount = addressListHold.size();
			for (int i = 0; i < entryCount; i++) {
				entry = (String)addressListHold.get(i);
				if (((FlashgameZ)parent).addToAddressList(entry, true)) {
					description = ListRenderer.pad(ListRenderer.getDescription(entry));
					location = ListRenderer.getLocation(entry).trim();
					if (!location.equalsIgnoreCase("null")) {
						if (++newCount <= showCount) {
							sb.append(description);
							sb.append(" Location: ");
							sb.append(location);
							sb.append("\n");
						}
					}
				}
			}
			if (newCount > 0) {
		 		StringBuffer sb2 = new StringBuffer();
		    sb2.append("Added ");
		    sb2.append(newCount);
		    sb2.append(" NEW game entrie");
		    if (newCount > 1) {
		    	sb2.append("s");
		    }
		    sb2.append(" to the catalog:\n\n");
		    if (newCount > showCount) {
			    sb2.append("(First ");
			    sb2.append(String.valueOf(showCount));
			    sb2.append(" shown)");
		    }
		  	sb2.append(sb.toString());
		    newMsg = sb2.toString();
		 	}

			return newMsg;
		}
		catch (Exception ex) {
			return newMsg;
		}
	} // end addAllToCatalog


	/**
	 * Enables Play, Add to Catalog and Delete only while a row is selected; the check is skipped
	 * while usingList is set.
	 */
	public void valueChanged(ListSelectionEvent event) {
		int index = -1;
		if (!usingList) {
			index = list.getSelectedIndex();
			if (index >= 0) {
				playButton.setEnabled(true);
				addToCatalogButton.setEnabled(true);
				deleteButton.setEnabled(true);
			}
			else {
				playButton.setEnabled(false);
				addToCatalogButton.setEnabled(false);
				deleteButton.setEnabled(false);
			}
		}
	} // End valueChanged

	
	public void doubleClick(MouseEvent event) {
		// Stores the full entry, unlike the Play button, and then tells the parent to process it
		// and closes the dialog.
		selection = (String)list.getSelectedValue();
		((FlashgameZ)parent).processFromGoogleInput();
		dispose();
	} // End doubleClick


	public String getSelection() {
		return selection;
	}


  /**
   * Returns true only for an explicit Yes; No, closing the box or an exception all give false.
   */
  public boolean showConfirmMessage(String message, String title) {
  	boolean result = false;
  	try {
	    int reply = JOptionPane.showConfirmDialog(
	    	this, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	    if (reply == JOptionPane.YES_OPTION) {
				result = true;
			}
  	}
  	catch (Exception ex) {
    }

  	return result;
  } // end showConfirmMessage


	/**
	 * Centers the dialog over the parent and clamps negative coordinates to 0. For example, a
	 * parent at (100,50) of size 800x600 and a dialog of 400x300 place the dialog at (300,200).
	 */
	public void centerDialog(JDialog dialog) {
 		int x = 0;
    int y = 0;
    Dimension dialogSize = dialog.getSize();
    Dimension parentSize = parent.getSize();
    Point parentLocation = parent.getLocation();
    x = (int)(parentLocation.getX() + ((parentSize.getWidth() - dialogSize.getWidth()) / 2.0));
    if (x < 0) {
      x = 0;
    }
    y = (int)(parentLocation.getY() + ((parentSize.getHeight() - dialogSize.getHeight()) / 2.0));
    if (y < 0) {
      y = 0;
    }
    dialog.setLocation(x, y);
  } // End centerDialog


	/**
	 * Same centering and clamping as centerDialog, applied to a frame.
	 */
	public void centerFrame(JFrame frame) {
 		int x = 0;
    int y = 0;
    Dimension frameSize = frame.getSize();
    Dimension parentSize = parent.getSize();
    Point parentLocation = parent.getLocation();
    x = (int)(parentLocation.getX() + ((parentSize.getWidth() - frameSize.getWidth()) / 2.0));
    if (x < 0) {
      x = 0;
    }
    y = (int)(parentLocation.getY() + ((parentSize.getHeight() - frameSize.getHeight()) / 2.0));
    if (y < 0) {
      y = 0;
    }
    frame.setLocation(x, y);
  } // End centerFrame


 	public void displayMessage(String message) {
		displayMessage(message, "");
	} // End displayMessage


	/**
	 * Exceptions from the message box are swallowed, so a failed display does not interrupt the
	 * caller.
	 */
	public void displayMessage(String message, String title) {
  	try {
			JOptionPane.showMessageDialog(this, message, title,
          JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception ex) {
		}
	} // End displayMessage


	public void displayErrorMessage(String message) {
		displayErrorMessage(message, "");
	} // End displayErrorMessage


	public void displayErrorMessage(String message, String title) {
  	try {
			JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception ex) { }
	} // End displayErrorMessage


  public static void setDebug(boolean _debug) {
    debug = _debug;
  } // end setDebug


	/**
	 * Writes each entry followed by a newline in the platform default encoding. Because every
	 * entry already holds a newline, the file ends up with two lines per entry. If the config
	 * directory does not exist, opening the stream throws, and the method returns false.
	 */
	private boolean saveAddressListToDisk() {
		boolean result = false;
		FileOutputStream os = null;
  	try {
			if (debug) {
		  	System.out.println("saving Google address list to disk...");
			}

	  	String[] addressList = null;
			os = new FileOutputStream(new File(FILENAME_GOOGLELIST));
	  	addressList = (String[])addressListHold.toArray(new String[0]);
	  	int addressListCount = addressList.length;
	  	for (int i = 0; i < addressListCount; i++) {
	    	os.write(addressList[i].getBytes());
	    	os.write("\n".getBytes());
	    }
			os.close();
			if (debug) {
		  	System.out.println("Saved "+addressListCount+" Google address entries to disk");
			}
			result = true;
			return result;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			try {
				if (os != null)
					os.close();
			}
			catch (Exception ex2) {}
			return result;
		}
	} // end saveAddressListToDisk


	/**
	 * Reads the whole file, splits it into non-blank trimmed lines and pairs consecutive lines
	 * back into "description\nlocation" entries. An odd trailing line is dropped. A missing or
	 * unreadable file gives null.
	 */
	private String[] loadAddressListFromDisk() {
		String[] addressList = null;
  	try {
			ArrayList list = new ArrayList();
			byte[] bytes = java.nio.file.Files.readAllBytes(new File(FILENAME_GOOGLELIST).toPath());
			if (debug)
				System.out.println("Loading Google address list from disk...");

			String other[] = getStringList(new String(bytes), "\n");
			int count = other.length;
			for (int i = 0; i + 1 < count; i += 2) {
				list.add(other[i] + "\n" + other[i + 1]);
			}

			addressList = (String[])list.toArray(new String[0]);
			count = 0;
			if (addressList != null)
				count = addressList.length;
			if (debug)
				System.out.println("Loaded Google address list.  Has: "+addressList.length+" items");
			return addressList;
		}
		catch (Exception ex) {
    	addressList = null;
			return addressList;
		}
	} // end loadAddressListFromDisk


	/**
	 * StringTokenizer treats each character of the delimiter string as a separator and merges runs
	 * of them. Tokens are trimmed and empty ones skipped, so "a\n\n b \n" gives ["a", "b"].
	 */
	private String[] getStringList(String data, String delimitter) {
		String[] entries = null;
		ArrayList list = new ArrayList();
  	try {
	  	StringTokenizer st = new StringTokenizer(data, delimitter);
			String str = null;
	  	while (st.hasMoreTokens()) {
				str = st.nextToken().trim();
				if (str.length() == 0) {
					continue;
				}
	    	list.add(str);
	  	}

			entries = (String[])list.toArray(new String[0]);
			return entries;
		}
		catch (Exception ex) {
			return entries;
		}
	} // end getStringList


	/**
	 * Static nested class that reaches the dialog's private fields directly through the reference
	 * it holds.
	 */
	static class FindGamesThread extends Thread {
		private final GoogleListDialog dialog;
		public FindGamesThread(GoogleListDialog dialog) {
			this.dialog = dialog;
		}
		public void run() {
			SOLThread sol = new SOLThread(dialog);
    	try {
		  	int i = 0, j = 0;
		  	int searchQueryCount = searchQueries.length;
		  	String[] results1 = null;
		  	String[] results2 = null;
		  	int resultCount = -1;
		  	int totalResultCount = 0;
    		int searchesDone = 0;
    		// This local count shadows the static one: four queries plus the page search give 5
    		// steps, so progress goes 20, 40, 60, 80 and then 100, which hides the bar.
    		int totalSearches = searchQueries.length + 1;
				dialog.setProgress(1, true);

				// Start the "finding games" label animation
				sol.start();

				// Emptied first so the merged result contains only this run's findings.
				addressListHold.clear();
				dialog.list.setListData(addressListHold);
				results1 = doGoogleSearch(dialog.parent);
				if (results1 != null) {
					resultCount = results1.length;
					for (j = 0; j < resultCount; j++) {
						// Deduplicates across all searches by location, keeping the first entry
						// seen.
						if (AddressListDialog.searchList(addressListHold, ListRenderer.getLocation(results1[j]), 0) == -1)
							addressListHold.add(results1[j]);
						// Counts duplicates too, so a nonzero total means something was found even
						// if every entry was already present.
						totalResultCount++;
					}
				}
    		searchesDone++;
    		dialog.setProgress((searchesDone * 100) / totalSearches, true);
    		// Google Search on Many Keywords
		  	for (i = 0; i < searchQueryCount; i++) {
					results2 = dialog.doGoogleSearch(searchQueries[i]);
		    	searchesDone++;
		    	dialog.setProgress((searchesDone * 100) / totalSearches, true);
					if (results2 != null) {
						resultCount = results2.length;
						for (j = 0; j < resultCount; j++) {
							if (AddressListDialog.searchList(addressListHold, ListRenderer.getLocation(results2[j]), 0) == -1)
								addressListHold.add(results2[j]);
							totalResultCount++;
							dialog.googleSearchCount++;
						}
					}
				}

				// Nothing found online: fall back to the list saved on disk
				if (totalResultCount == 0) {
					String[] addressList = dialog.loadAddressListFromDisk();
					int addressListCount = 0;
					if (addressList != null) {
						addressListCount = addressList.length;
						for (i = 0; i < addressListCount; i++) {
							addressListHold.add(addressList[i]);
							totalResultCount++;
						}
					}
				}
				// Refresh is always re-enabled; the catalog buttons return only when something was
				// found.
				dialog.refreshButton.setEnabled(true);
				if (totalResultCount > 0) {
					dialog.clearAllButton.setEnabled(true);
					dialog.addToCatalogButton.setEnabled(true);
					dialog.addAllToCatalogButton.setEnabled(true);
				}
				QuickSort.sort(addressListHold);
				dialog.list.setListData(addressListHold);
				init = false;
				// The animation ends before the label shows the entries
				sol.cancelIt();
				sol.join();
				dialog.setAddressPanel();
				// Saves whatever is now in the vector, including entries just loaded from disk.
				dialog.saveAddressListToDisk();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}

			// When the dialog is not showing, every entry is added to the catalog without asking,
			// and the summary, possibly null, is printed.
			if (!dialog.isVisible()) {
				String msg = dialog.addAllToCatalog();
				System.out.println(msg);
			}

			// A second cancel covers the case where an exception skipped the first one.
			sol.cancelIt();
		}
	} // end FindGamesThread


	// Animates the "finding games" text in the list label until cancelled
	static class SOLThread extends Thread {
		private final GoogleListDialog dialog;
		/**
		 * Volatile so the loop sees a cancelIt call made from the search thread.
		 */
		private volatile boolean cancel = false;
		public SOLThread(GoogleListDialog dialog) {
			this.dialog = dialog;
			this.cancel = false;
		}
		public void run() {
    	try {
    		StringBuffer sb = new StringBuffer();
				int sol = 0;
				// Cycles through one, two and three dots, one step per second; setting sol to -1
				// makes the increment bring it back to 0. The flag is checked once per second, so
				// a join can wait up to a second.
				while (!cancel) {
					sb.setLength(0);
					sb.append("<html><b>");
					if (sol == 0) {
						sb.append("Finding games.&nbsp;&nbsp;One moment please.");
					}
					else if (sol == 1) {
						sb.append("Finding games.&nbsp;&nbsp;One moment please..");
					}
					else if (sol == 2) {
						sb.append("Finding games.&nbsp;&nbsp;One moment please...");
						sol = -1;
					}
					sb.append("</b></html>");
					sol++;
		    	dialog.addressListPanelLabel.setText(sb.toString());
					Thread.sleep(1000);
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		/**
		 * Only sets the flag; the thread exits after its current sleep ends.
		 */
		public void cancelIt() {
			this.cancel = true;
		}
	} // end SOLThread



} // End GoogleListDialog
