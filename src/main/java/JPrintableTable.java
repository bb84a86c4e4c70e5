/*
 * Lets a Swing table of library tracks be printed page by page, saved or copied as tab-separated
 * text, saved as an HTML page with play and save links, or mailed as HTML. The save, copy and
 * table-mailing methods build their text with getLines. getLines reads raw cells from the model
 * given to the constructor, skips columns 0, 1, 2, 11, 12 and 13, takes the track from column 12
 * and its kind from column 5, and returns one string per line or page block; getTreeLines builds a
 * variant grouped by artist. GoToMyITunes, held as dupeEliminator, supplies status text,
 * playlists, the user title, artwork URLs and track details. Printing shares one lazily created
 * PrinterJob and the format from pageSetup; print(String) stores the title the Printable callback
 * puts in each footer, and printOnThread runs it on a PrintThread.
 */
import com.renvenia.jcontroller.IITPlaylist;
import com.renvenia.jcontroller.IITTrack;
import com.renvenia.jwebserver.JWebServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The model passed in is also kept in a field, and the export methods read from that field, so
 * they keep using the constructor's model even if setModel is later called on the table; printing
 * paints the table itself and follows its current model.
 */
public class JPrintableTable extends JTable implements Emailable, Printable {
	/**
	 * Must be non-null before save, saveHTML, copy or email are used, because each of them calls
	 * it before any line is written; a null here ends in the caught exception and a failed result.
	 */
	private GoToMyITunes dupeEliminator = null;
	/**
	 * Created by the first pageSetup or print call and then reused, so both methods drive the same
	 * job object.
	 */
	private PrinterJob printJob = null;
	/**
	 * Starts as landscape; pageSetup replaces it with the dialog's result, and print copies only
	 * its orientation onto the printer's default page.
	 */
	private PageFormat pageFormat = null;
	/**
	 * Greyed copy of the optional background icon; stays null when no icon was given.
	 */
	private Image backgroundImage = null;
	private TableModel model = null;
	/**
	 * Title of the current print run, set by print(String) and read by the page callback for every
	 * footer; null until the first print.
	 */
	private String title = null;
	/**
	 * When true, the HTML builders also collect play links per artist and per album and write .pls
	 * files after the page; it starts false.
	 */
	private boolean genPlaylists = false;
	private boolean includeHeader = false;
	private boolean includeStyles = false;

	public JPrintableTable(GoToMyITunes dupeEliminator, TableModel model) {
		this(dupeEliminator, model, null);
	}

	/**
	 * The background icon only changes appearance: a greyed image is stored and the table is
	 * marked non-opaque. Without an icon the table keeps its default opacity.
	 */
	public JPrintableTable(GoToMyITunes dupeEliminator, TableModel model, ImageIcon backgroundImageIcon) {
		super(model);

		this.dupeEliminator = dupeEliminator;
		this.model = model;

		if (backgroundImageIcon != null) {
			// GrayFilter.createDisabledImage returns the grey, disabled-look version of the icon's
			// image.
			backgroundImage = GrayFilter.createDisabledImage(backgroundImageIcon.getImage());
			this.setOpaque(false);
		}

		// This landscape default stays in effect until pageSetup returns a different format.
		pageFormat = new PageFormat();
		pageFormat.setOrientation(PageFormat.LANDSCAPE);
	}

	/**
	 * Shows the platform page dialog and keeps whatever it returns for later print calls. Returns
	 * true once the dialog has returned, also on cancel, since pageDialog then hands back the
	 * format it was given; false only when an exception was thrown.
	 */
	public boolean pageSetup(String title) {
		boolean result = false;

		try {
			DebugTools.debugOut("page setup for: " + title);

			if (printJob == null) {
				printJob = PrinterJob.getPrinterJob();
			}

			// The job name is set on every call because the same job object is shared with print
			// and may carry an older name.
			printJob.setJobName(title);

			pageFormat = printJob.pageDialog(pageFormat);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public boolean printOnThread(String title) {
		return printOnThread(title, null);
	}

	/**
	 * Starts a PrintThread and returns at once, so true means only that the thread was started,
	 * not that anything printed. The outcome is reported as status text on parent, which must be a
	 * GoToMyITunes when non-null because the thread casts it.
	 */
	public boolean printOnThread(String title, Object parent) {
		boolean result = false;

		try {
			PrintThread printThread = new PrintThread(title, parent);
			printThread.start();

			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Prints synchronously: stores the footer title, prepares a page from the printer's default,
	 * shows the print dialog and prints only when the user confirms. Returns false when the dialog
	 * is cancelled or anything throws.
	 */
	public boolean print(String title) {
		boolean result = false;

		try {
			// Must be set before printJob.print, because the page callback reads this field for
			// the footer of every page.
			this.title = title;

			DebugTools.debugOut("printing: " + title);

			if (printJob == null) {
				printJob = PrinterJob.getPrinterJob();
			}

			printJob.setJobName(title);

			// Starts from the printer's default page, so paper and margins come from the printer
			// and only the orientation chosen in pageSetup carries over; this local shadows the
			// field.
			PageFormat pageFormat = printJob.defaultPage();

			// This user's preferred orientation
			pageFormat.setOrientation(this.pageFormat.getOrientation());
			printJob.setPrintable(this, pageFormat);

			// printDialog returns false on cancel, which skips printing and leaves the result
			// false.
			if (printJob.printDialog()) {
				printJob.print();
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The print system calls this once per page index, counting up, until it returns NO_SUCH_PAGE.
	 * The table is shrunk to the printable width, one font line is reserved at the bottom for a
	 * footer, and as many whole rows as fit go below a repeated column header. The page's slice of
	 * rows is painted first, then the header is painted over the top strip.
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		int result = Printable.PAGE_EXISTS;

		try {
			Graphics2D g2 = (Graphics2D) graphics;

			g2.setColor(Color.black);
			// Font metrics of the printer's graphics size the footer strip: the height is
			// subtracted from the usable height, and the descent places the text baseline.
			int fontHeight = g2.getFontMetrics().getHeight();
			int fontDescent = g2.getFontMetrics().getDescent();

			// Total width of all columns in table pixels, compared against the page width to
			// choose the scale.
			double tableWidth = this.getColumnModel().getTotalColumnWidth();

			// Shrink to printer's page width?
			double imageableWidth = pageFormat.getImageableWidth();

			// Shrink to printer's page height?
			double imageableHeight = pageFormat.getImageableHeight() - fontHeight;

			// Shrink to print area
			double currentScale = 1.0;

			// The table is only ever shrunk: a table narrower than the page keeps scale 1.0.
			// Example: column total 1000 and printable width 720 give a scale of 0.72.
			if (tableWidth >= imageableWidth) {
				// Shrink to width
				currentScale = imageableWidth / tableWidth;
			}

			// Header and row heights are converted to page units with the same scale, so all page
			// arithmetic below is in page units.
			double headerHeightOnPage = this.getTableHeader().getHeight() * currentScale;
			double tableWidthOnPage = tableWidth * currentScale;

			double oneRowHeight = this.getRowHeight() * currentScale;
			// Whole rows that fit under the scaled header. Example: printable height 540 minus a
			// 12-unit footer line leaves 528; header 20 × 0.72 = 14.4 and row 16 × 0.72 = 11.52
			// give (528 − 14.4) / 11.52 = 44.58, truncated to 44 rows.
			int numRowsOnAPage = (int) ((imageableHeight - headerHeightOnPage) / oneRowHeight);
			double pageHeightForTable = oneRowHeight * numRowsOnAPage;
			// Example: 100 rows at 44 per page give ceil(2.27) = 3 pages, used both for the stop
			// test and the footer.
			int totalNumPages = (int) Math.ceil(((double) this.getRowCount()) / numRowsOnAPage);

			// Returning NO_SUCH_PAGE ends the print system's page loop.
			if (pageIndex >= totalNumPages) {
				return Printable.NO_SUCH_PAGE;
			}

			// Moves the origin to the printable area's corner so every later coordinate is
			// relative to it.
			g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

			// Footer text holds the page number, the page total, the title when one was stored,
			// and the time this page was rendered.
			StringBuffer pageCounter = new StringBuffer();
			pageCounter.append("Page: ");
			pageCounter.append(String.valueOf(pageIndex + 1));
			pageCounter.append(" of ");
			pageCounter.append(String.valueOf(totalNumPages));
			if (title != null) {
				pageCounter.append(" for ");
				pageCounter.append(title);
			}
			pageCounter.append(" printed at ");
			pageCounter.append(new Date());

			// The baseline sits in the strip reserved below imageableHeight, one descent above its
			// bottom, so descenders stay inside the printable area.
			g2.drawString(pageCounter.toString(), 0, (int) (imageableHeight + fontHeight - fontDescent));

			// Shifts down past the header and then up by the height of all earlier pages, so this
			// page's first row lands right under the header. Example: page index 1 with 44 rows of
			// 11.52 shifts up 506.88.
			g2.translate(0f, headerHeightOnPage);
			g2.translate(0f, -pageIndex * pageHeightForTable);

			// If this piece of the table is smaller than the size available,
			// clip to the appropriate bounds.
			if (pageIndex + 1 == totalNumPages) {
				// Only the last page can be partly filled. Example: 100 rows, 44 per page, page
				// index 2 leaves 100 − 88 = 12 rows, so the clip is 12 × 11.52 = 138.24 high
				// rather than a full page.
				int lastRowCount = this.getRowCount() - (numRowsOnAPage * (pageIndex));
				// The clip is set in page units before scaling and starts at this page's slice of
				// the shifted table, so rows of neighbouring pages are not drawn.
				g2.setClip(0, (int) (pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnPage),
						(int) Math.ceil(oneRowHeight * lastRowCount));
			} else {
				// Full pages clip to exactly numRowsOnAPage rows.
				g2.setClip(0, (int) (pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnPage),
						(int) Math.ceil(pageHeightForTable));
			}

			// Scaling after the clip and shifts lets the table paint at its own pixel sizes inside
			// the shrunken space.
			g2.scale(currentScale, currentScale);

			// Paints the whole table into the current transform; the clip limits what reaches the
			// page to this page's rows.
			this.paint(g2);

			// The scale and both shifts are undone in reverse order, returning to the
			// printable-area origin before the header is drawn at the top.
			g2.scale(1 / currentScale, 1 / currentScale);
			g2.translate(0f, pageIndex * pageHeightForTable);
			g2.translate(0f, -headerHeightOnPage);
			// The header clip covers only the strip above the rows, so painting the header cannot
			// spill into the table area.
			g2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(headerHeightOnPage));
			g2.scale(currentScale, currentScale);

			this.getTableHeader().paint(g2);

			System.out.println("-processed page.");
		} catch (Exception e) {
			// A failure is printed and the page is still reported as existing, since result keeps
			// PAGE_EXISTS.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Writes the plain tab-separated table to fileName, replacing any existing file. Each line is
	 * followed by a newline and encoded with the platform's default charset, as the no-argument
	 * getBytes does. Returns true only when lines were produced and written without an exception.
	 */
	public boolean save(String fileName) {
		boolean result = false;
		FileOutputStream fos = null;

		try {
			// Plain text without a title; hideTabs true and viewPlaylists false select the header
			// line followed by the data rows.
			String[] lines = getLines(false, null, dupeEliminator.getTopStatus(), true, false);

			// Any existing file is removed before the stream is opened.
			if (Tools.doesFileExist(fileName)) {
				Tools.deleteFile(fileName);
			}

			fos = new FileOutputStream(new File(fileName));

			if (lines != null) {
				for (String line : lines) {
					fos.write(line.getBytes());
					fos.write("\n".getBytes());
				}

				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing is attempted whether or not writing failed; a close error is ignored and
			// leaves the result unchanged.
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}

		return result;
	}

	/**
	 * Same as the full saveHTML without a progress dialog.
	 */
	public final int saveHTML(String title, String fileName, String filter, int sortBy, int sortOrder, boolean hideTabs,
			boolean viewPlaylists) {
		return saveHTML(null, title, fileName, filter, sortBy, sortOrder, hideTabs, viewPlaylists);
	}

	/**
	 * Writes the HTML page from getLines to fileName. Returns the number of lines written, 0 when
	 * getLines produced nothing, and −1 when anything, including closing the file, throws. With a
	 * dialog, progress is set to 1 once the file is open and then to a percentage after each line.
	 */
	public final int saveHTML(final StatusDialog dialog, String title, String fileName, String filter, int sortBy,
			int sortOrder, boolean hideTabs, boolean viewPlaylists) {
		int result = 0;
		FileOutputStream fos = null;
		// Starts the timer that both showElapsedTime calls report against, so the first figure
		// covers building the lines and the second covers writing them too.
		Tools.resetElapsedTime();
		try {
			// The short top status is passed, together with the filter, sort column, sort order
			// and view flags from the caller.
			String[] lines = getLines(true, title, dupeEliminator.getTopStatusShort(), filter, sortBy, sortOrder,
					hideTabs, viewPlaylists);
			if (Tools.doesFileExist(fileName)) {
				Tools.deleteFile(fileName);
			}

			fos = new FileOutputStream(new File(fileName));

			Tools.showElapsedTime("saving HTML to: " + fileName);
			if (dialog != null)
				dialog.setProgress(1);

			if (lines != null) {
				result = lines.length;
				for (int i = 0; i < result; i++) {
					fos.write(lines[i].getBytes());
					fos.write("\n".getBytes());
					// Percentage after each line: with 4 lines it steps 25, 50, 75, 100. Integer
					// division truncates, so with more than 100 lines the first steps read 0.
					if (dialog != null)
						dialog.setProgress((i + 1) * 100 / result);
				}
			}
		} catch (Exception e) {
			// −1 marks failure even when some lines were already written to the file.
			result = -1;
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				// A failed close also reports −1, overriding a line count set earlier.
				result = -1;
			}
		}

		Tools.showElapsedTime("saved HTML to: " + fileName);
		return result;
	}

	/**
	 * Puts the plain tab-separated table, one row per line, on the system clipboard. Any
	 * exception, including a null line array, leaves the result false.
	 */
	public boolean copy(String perspective) {
		boolean result = false;

		try {
			StringBuffer text = new StringBuffer();
			String[] lines = getLines(false, null, dupeEliminator.getTopStatus(), true, false);
			for (String line : lines) {
				text.append(line);
				text.append("\n");
			}

			result = ClipboardTools.setClipboardContents(text.toString());
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public boolean email(String from, String subject) {
		return email("", from, subject);
	}

	@Override
	public boolean email(String host, String from, String subject) {
		boolean result = false;

		try {
			StringBuffer text = new StringBuffer();
			String[] lines = getLines(true, subject, dupeEliminator.getTopStatus(), true, false);
			for (String line : lines) {
				text.append(line);
			}

			result = GoToMyITunes.emailHtmlInfo(host, from, subject, text.toString());
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public boolean emailHtml(String host, String from, String subject, String html) {
		boolean result = false;

		try {
			result = GoToMyITunes.emailHtmlInfo(host, from, subject, html);
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * HTML page without a title and without the playlist view, joined with newlines. On an
	 * exception it returns whatever was joined so far, possibly an empty string.
	 */
	private String getHTML(boolean hideTabs) {
		StringBuffer result = new StringBuffer();

		try {
			String[] lines = getLines(true, null, hideTabs, false);

			for (String line : lines) {
				result.append(line);
				result.append("\n");
			}
		} catch (Exception e) {
		}

		return result.toString();
	}

	/**
	 * Plain tab-separated header line and rows, tabs hidden and playlists off.
	 */
	private final String[] getLines() {
		return getLines(false, null, true, false);
	}

	/**
	 * Passes a null top status.
	 */
	public final String[] getLines(boolean forceHTML, String title, boolean hideTabs, boolean viewPlaylists) {
		return getLines(forceHTML, title, null, hideTabs, viewPlaylists);
	}

	/**
	 * Passes no filter and sort values of −1, which match no column, so no sort arrow is drawn.
	 */
	public final String[] getLines(boolean forceHTML, String title, String topStatus, boolean hideTabs, boolean viewPlaylists) {
		return getLines(forceHTML, title, topStatus, null, -1, -1, hideTabs, viewPlaylists);
	}

	/**
	 * Builds the table as output lines, as HTML when forceHTML is set and as tab-separated text
	 * otherwise. HTML starts with one entry holding the head, tabs, playlist controls, caption and
	 * header row, then one entry per shown track, then separate closing-tag entries. Rows are
	 * filtered by kind; with viewPlaylists the page lists playlists instead of tracks. Returns
	 * null if anything outside the per-cell handling throws, for example a null or non-String
	 * value in column 5.
	 */
	public final String[] getLines(boolean forceHTML, String title, String topStatus, String filter, int sortColumn,
			int sortOrder, boolean hideTabs, boolean viewPlaylists) {
		boolean html = forceHTML;
		String[] result = null;

		try {
			List<String> lines = new ArrayList<String>();

			StringBuffer line = new StringBuffer();
			StringBuffer hyperLinkText = new StringBuffer();
			StringBuffer hyperLink = new StringBuffer();
			StringBuffer hyperPlay = new StringBuffer();
			Object cell = null;
			String text = null;
			Object dataRow = null;
			String cellText = null;
			String location = null;

			int rowCount = model.getRowCount();
			int columnCount = model.getColumnCount();

			int row = 0;
			int column = 0;

			Thumbnail thumbnail = null;
			Thumbnail thumbnailOriginal = null;
			Thumbnail thumbnailArtwork = null;

			// Base URL of the built-in web server; it prefixes every play and save link and is
			// passed to the page's playPlaylist calls.
			String httpServer = JWebServer.getBaseURL();
			String playLinkURL = null;

			// Filled only when genPlaylists is set, keyed by artist or album name with a play link
			// as value.
			HashMap artistPlaylists = new HashMap();
			HashMap albumPlaylists = new HashMap();
			HashMap trackInfoByUrl = new HashMap();

			IITPlaylist[] iTunesLists = null;
			IITPlaylist iTunesList = null;
			String listLink = null;

			// Number of rows that match the filter, shown in the caption; it is computed only for
			// HTML.
			long cntAvEntries = 0;

			if (html) {
				line.append("<html>\n");
				line.append("<head>\n");
				line.append("<title>");
				line.append(title);
				line.append("</title>\n");

				line.append("<script type=\"text/javascript\" src=\"invite.js\"></script>\n");
				line.append("<script type=\"text/javascript\" src=\"header.js\"> </script>\n");
				line.append("<script type=\"text/javascript\" src=\"apopwin.js\"> </script>\n");

				line.append("<link rel=\"StyleSheet\" href=\"styles/webaccessdefault.css\" type=\"text/css\">");
				line.append("<link rel=\"StyleSheet\" href=\"tab_bar.css\" type=\"text/css\">");
				line.append("</head>\n");

				line.append("<body onload=\"javascript:bodyOnLoad()\">\n");

				line.append("<script type=\"text/javascript\">\n");
				line.append("function bodyOnLoad() {\n");
				line.append("}\n");
				// These statements run as soon as the browser parses them, showing a loading
				// message and clearing the _playerurl_ cookie.
				line.append("showLoadingMessage('<b>Loading page.&nbsp;&nbsp;Please wait...</b>');");
				line.append("setCookie(\"_playerurl_\", \"\")");
				line.append("</script>");

				line.append("<form id=\"SubmitForm\" name=\"SubmitForm\">\n");

				// Tabs and playlist controls appear only when hideTabs is false; the tab for the
				// current view has its label wrapped in &lt; and &gt;.
				if (!hideTabs) {
					line.append("<table id=\"tabsTable\" width=\"100%\">\n");
					line.append("<tr>\n");
					line.append("<td>\n");
					line.append("<div id=\"tabsH\">\n");
					line.append("<ul>\n");
					line.append("<!-- CSS Tabs -->\n");
					line.append("<li><a href=\"index.html\">\n");
					// A null filter means the unfiltered page, so the home tab is the one marked.
					if (filter == null) {
						line.append("<span>&lt;My Music Home Page&gt;</span></a></li>\n");
					} else {
						line.append("<span>My Music Home Page</span></a></li>\n");
					}
					line.append("<li><a href=\"musiclibrary.html\">\n");
					line.append("<span>My iTunes Music Library</span></a></li>\n");
					line.append("<li><a href=\"audio.html\">\n");
					if (filter != null && filter.endsWith("audio file")) {
						line.append("<span>&lt;Audio&gt;</span></a></li>\n");
					} else {
						line.append("<span>Audio</span></a></li>\n");
					}
					line.append("<li><a href=\"video.html\">\n");
					// Movie files count as video when marking the tab, matching the kind renaming
					// applied to the rows.
					if (filter != null && (filter.endsWith("video file") || filter.endsWith("movie file"))) {
						line.append("<span>&lt;Video&gt;</span></a></li>\n");
					} else {
						line.append("<span>Video</span></a></li>\n");
					}
					line.append("<li><a href=\"artwork_viewer.html\">\n");
					line.append("<span>Artwork</span></a></li>\n");
					line.append("<li><a href=\"invite.html\">\n");
					line.append("<span>Invite User</span></a></li>\n");

					line.append("</ul></div>");
					line.append("</td>\n");
					line.append("</tr>\n");
					line.append("</table>\n");

					line.append("<table border=0 width=\"100%\">\n");
					line.append("<tr><td>\n");
					line.append("<a href=\"javascript:refresh();\"><image border=0 src=\"images/refresh_24.png\" alt=\"Click to refresh information\"></a>&nbsp;");
					line.append("<a href=\"javascript:window.print();\"><image border=0 src=\"images/print_24.png\" alt=\"Click to print information\"></a>&nbsp;");

					// Playlists are fetched only here, so with hideTabs set iTunesLists stays
					// null: no dropdown is written, and the playlist view reports 0 playlists and
					// lists none.
					iTunesLists = dupeEliminator.getPlayListAvailable();
					String[] playListNames = dupeEliminator.getPlayListNames();
					String[] playListNamesRaw = dupeEliminator.getPlayListNamesRaw();

					// Option values come from getPlayListNames and visible text from
					// getPlayListNamesRaw, matched by index to iTunesLists, so both arrays need at
					// least as many entries as there are playlists. The chosen value plus .m3u_
					// goes to playPlaylist with the server URL.
					if (!viewPlaylists && iTunesLists != null) {
						line.append("<b>Playlists:</b>&nbsp;");
						line.append("<select id=\"playlists\" name=\"playlists\" onchange=\"playPlaylist(this.options[this.selectedIndex].value,'"
								+ httpServer + "',this.options[this.selectedIndex].value+'.m3u_')\">\n");

						for (int i = 0; i < iTunesLists.length; i++) {
							listLink = playListNames[i];
							String name = playListNamesRaw[i];
							line.append("<option value=\"");
							line.append(listLink);
							line.append("\">");
							line.append(escapeHtml(name));
							line.append("</option>\n");
						}

						line.append("</select>\n");

						line.append("&nbsp;");
						line.append("<a href=\"javascript:void()\" onClick=\"playPlaylist(document.SubmitForm.playlists.options[document.SubmitForm.playlists.selectedIndex].value,'"
								+ httpServer + "',document.SubmitForm.playlists.options[document.SubmitForm.playlists.selectedIndex].value+'.m3u_')\">");
						line.append("<image border=0 src=\"images/play_24.png\" align=\"center\" valign=\"center\" alt=\"Click to play the playlist\">");
						line.append("</a>");
					}

					if (!viewPlaylists) {
						line.append("<br><b>Sort</b>: <i>click heading</i>&nbsp;&nbsp;");
						line.append("<b>Toggle sort</b>: <i>click sort heading</i>\n");
					}

					line.append("</td>\n");
					line.append("<td><image border=\"0\" src=\"images/music.jpg\"></td>\n");
					line.append("</tr>\n");
					line.append("</table>\n");
				}

				// The visible heading uses the user title from GoToMyITunes rather than the title
				// parameter, which only fills the head's title element; no heading is written when
				// it is null.
				title = dupeEliminator.userTitle;
				if (title != null) {
					line.append("<center>");
					line.append("<h2>");
					line.append(title);
					line.append("</h2>");
					line.append("</center>");
				}

				line.append("<table id=\"data_grid\" width=\"100%\">\n");
				line.append("<tr>\n");
				line.append("<td width=\"100%\">\n");

				line.append("<table width=\"100%\">\n");

				// Column 5 holds the kind of the entry
				for (row = 0; row < rowCount; row++) {
					// Kinds ending in movie file or TV & Film are renamed to end in video file, so
					// one video filter covers all three. A row counts when there is no filter, the
					// kind equals the filter ignoring case, or the kind ends with the filter
					// exactly; a kind ending in movie file thus matches the filter video file.
					String kind = (String) model.getValueAt(row, 5);
					if (kind.endsWith("movie file")) {
						kind = kind.replaceAll("movie file", "video file");
					} else if (kind.endsWith("TV & Film")) {
						kind = kind.replaceAll("TV & Film", "video file");
					}

					if (filter == null || filter.equalsIgnoreCase(kind) || kind.endsWith(filter)) {
						++cntAvEntries;
					}
				}

				// The playlist view shows the counts in a centred row; the track view uses a
				// caption that names the filter in upper case.
				if (viewPlaylists) {
					int playlistCount = 0;
					if (iTunesLists != null) {
						playlistCount = iTunesLists.length;
					}

					line.append("<tr><td align=\"center\">");
					line.append("You have ");
					line.append(String.valueOf(playlistCount));
					line.append("&nbsp;playlists");
					line.append("&nbsp;and&nbsp;");
					line.append(String.valueOf(cntAvEntries));
					line.append("&nbsp;AUDIO and VIDEO FILE");
					line.append("&nbsp;entr");

					// The singular entry is used only for a count of exactly one.
					if (cntAvEntries != 1) {
						line.append("ies");
					} else {
						line.append("y");
					}
					line.append("</td></tr>\n");
				} else {
					line.append("<caption>");
					line.append(String.valueOf(cntAvEntries));

					if (filter != null) {
						line.append("&nbsp;");
						line.append(filter.toUpperCase());
					} else {
						line.append("&nbsp;AUDIO and VIDEO FILE");
					}

					line.append("&nbsp;entr");
					if (cntAvEntries != 1) {
						line.append("ies");
					} else {
						line.append("y");
					}
					line.append("</caption>\n");
				}

				// Each playlist name is escaped twice over: as a quoted script string inside
				// onClick, and as HTML for the link text.
				if (viewPlaylists && iTunesLists != null) {
					line.append("<table>");
					line.append("<tr>");
					line.append("<td align=\"center\" width=\"100%\">");
					line.append("<b><h1>Your Playlists:</h1></b>\n");

					line.append("<div style=\"border : solid 2px #ff0000; background : #000000; color : #ffffff; padding : 4px; width : 100%; height : 600px; overflow : auto; \">\n");

					for (int i = 0; i < iTunesLists.length; i++) {
						iTunesList = iTunesLists[i];
						String listName = iTunesList.getName();

						line.append("<a href=\"javascript:void()\" onClick=\"playPlaylist('");
						line.append(escapeScript(listName));
						line.append("','");
						line.append(httpServer);
						line.append("','");
						line.append(escapeScript(listName));
						line.append(".m3u_')");
						line.append("\">");
						line.append("<image border=0 src=\"images/play_24.png\" align=\"center\" valign=\"center\" alt=\"Click to play the playlist\">");
						line.append("&nbsp;");

						line.append(escapeHtml(listName));
						line.append("</a><br>\n");
					}

					line.append("</div>\n");

					line.append("</td>");
					line.append("</tr>");
					line.append("</table>");
				}

				// The header row is opened only in the track view; the playlist view has no header
				// or data rows.
				if (!viewPlaylists) {
					line.append("<tr>");
				}
			}

			// In the playlist view the page head is the only entry before the closing tags.
			if (viewPlaylists) {
				lines.add(line.toString());
			} else {
				for (column = 0; column < columnCount; column++) {
					// Columns 0, 1, 2, 11, 12 and 13 never appear in the output; the same set is
					// skipped for data cells, so headings and cells line up.
					if (column == 0 || column == 1 || column == 2 || column == 11 || column == 12 || column == 13) {
						continue;
					}

					// Handle headers
					if (html) {
						line.append("<td>");
						// Clicking a heading calls the page's sort script with the model column
						// index.
						line.append("<a href=\"javascript:sort(");
						line.append(column);
						line.append(");");
						line.append("\">");
						// The arrow marks the current sort column; sortOrder values other than
						// ASCENDING and DESCENDING draw no arrow.
						if (column == sortColumn) {
							if (sortOrder == TableHeaderRenderer.ASCENDING) {
								line.append("<image border=\"0\" src=\"images/uparrow.gif\">&nbsp;");
							} else if (sortOrder == TableHeaderRenderer.DESCENDING) {
								line.append("<image border=\"0\" src=\"images/downarrow.gif\">&nbsp;");
							}
						}

						line.append(model.getColumnName(column));
						line.append("</a>");
						line.append("&nbsp;&nbsp;</td>");
					} else {
						line.append("\t");
					}
				}

				if (html) {
					line.append("</tr>");
				}

				// In plain text the header entry is only one tab per shown column, without names.
				lines.add(line.toString());

				// Handle data rows
				for (row = 0; row < rowCount; row++) {
					// Column 12 holds the track, column 5 its kind
					dataRow = model.getValueAt(row, 12);
					// Column 12 must hold an IITTrack in every row; any other type throws and the
					// whole call returns null. Its location, read here, decides after the cell
					// loop whether the row is emitted.
					location = ((IITTrack) dataRow).getLocation();
					String kind = (String) model.getValueAt(row, 5);

					// Same renaming and match rule as the counting loop, so the caption count and
					// the emitted rows agree, apart from rows dropped for a missing location.
					if (kind.endsWith("movie file")) {
						kind = kind.replaceAll("movie file", "video file");
					} else if (kind.endsWith("TV & Film")) {
						kind = kind.replaceAll("TV & Film", "video file");
					}

					if (filter != null && !filter.equalsIgnoreCase(kind) && !kind.endsWith(filter)) {
						continue;
					}

					// The buffers are shared across rows; line still holds the previous row or the
					// page head until cleared here.
					line.setLength(0);
					hyperLinkText.setLength(0);
					hyperLink.setLength(0);
					hyperPlay.setLength(0);

					if (html) {
						line.append("<tr>");
					}

					for (column = 0; column < columnCount; column++) {
						if (column == 0 || column == 1 || column == 2 || column == 11 || column == 12
								|| column == 13) {
							continue;
						}

						cell = model.getValueAt(row, column);

						try {
							// A failing cell does not abort the row: null becomes empty text, and
							// any exception while converting gives an empty cell.
							if (cell == null) {
								cell = "";
							}

							// Thumbnails are told apart by identity with the two shared
							// GoToMyITunes instances: the original marker becomes an icon, the
							// artwork marker a thumbnail linked to the track's artwork, and any
							// other thumbnail shows its URL.
							if (cell instanceof Thumbnail) {
								thumbnailOriginal = GoToMyITunes.originalThumbnail;
								thumbnailArtwork = GoToMyITunes.artworkThumbnail;

								thumbnail = (Thumbnail) cell;

								if (cell == thumbnailOriginal) {
									hyperLinkText.setLength(0);
									hyperLinkText.append("<image border=\"0\" src=\"images/original_24.png\">");
									text = hyperLinkText.toString();
								} else if (cell == thumbnailArtwork) {
									String pathNoQueryWithEncoding = dupeEliminator
											.getTrackArtworkRelativeURL(row);
									// The thumbnail path is the name from JWebServer.getNameNoExt
									// with _tiny.jpg appended, under artwork/thumbnails/.
									String pathBaseFileName = JWebServer.getNameNoExt(pathNoQueryWithEncoding);
									String artworkPath = "artwork/thumbnails/" + pathBaseFileName + "_tiny.jpg";

									hyperLinkText.setLength(0);
									hyperLinkText.append("<a href=\"");
									hyperLinkText.append(pathNoQueryWithEncoding);
									hyperLinkText.append("\" target=\"_blank\">");
									hyperLinkText.append("<image border=0 src=\"");
									hyperLinkText.append(artworkPath);
									hyperLinkText.append("\"></a>");

									text = hyperLinkText.toString();
								} else {
									text = thumbnail.getUrl();
								}

								if (text == null) {
									text = "none";
									// Column 1 is the artwork column
									if (column == 1) {
										text = "no artwork";
									}
								}
							} else if (cell instanceof IITTrack) {
								// A track cell shows its location.
								text = ((IITTrack) cell).getLocation();
							} else {
								text = (String) cell;
							}
						} catch (Exception e) {
							text = "";
						}

						// HTML output keeps inline markup in cell text and removes only html
						// wrappers; plain text also strips the tags stripHtml handles.
						if (html) {
							cellText = stripHtmlPartial(text);
						} else {
							cellText = stripHtml(text);
						}

						if (html) {
							if (column != 0) {
								line.append("<td>");
							} else {
								line.append("<td width=\"30\">");
							}

							// Column 3 is the track name, rendered with play and save links
							if (column == 3) {
								// A track without a location ends the row here: the cell is
								// closed, the remaining columns are skipped, and the location
								// check after the loop drops the row.
								location = ((IITTrack) dataRow).getLocation();
								if (location == null) {
									if (html) {
										line.append("&nbsp;&nbsp;</td>");
									}
									break;
								}

								String name = ((IITTrack) dataRow).getName();
								String album = ((IITTrack) dataRow).getAlbum();
								String artist = ((IITTrack) dataRow).getArtist();

								String fileExt = ((IITTrack) dataRow).getKindAsString().toLowerCase();
								String buffer = "";

								// buffer is the artist - name label given to playSong. Example:
								// artist A & B with name It's becomes A_and_B - It_s after
								// replacing ' & ', then backslashes, quotes and angle brackets.
								if (artist != null) {
									buffer += artist + " - ";
								}

								if (name != null) {
									buffer += name;
								}

								if (buffer.indexOf(" & ") != -1) {
									buffer = buffer.replaceAll(" & ", "_and_");
								}

								if (buffer != null) {
									buffer = buffer.replaceAll("\\\\", "/").replaceAll("'", "_")
											.replaceAll(">", "_").replaceAll("<", "_");
								}

								if (location != null
										&& (location.toLowerCase().startsWith("http://") || location.toLowerCase()
												.startsWith("file://"))) {
									if (location.toLowerCase().startsWith("file://")) {
										location = location.substring(7);
										if (!Tools.doesFileExist(location)) {
											if (html) {
												line.append("&nbsp;&nbsp;</td>");
											}
											continue;
										}
									}
								}

								String artistOrig = artist;
								String albumOrig = album;

								if (name == null) {
									name = " ";
								}

								// Three anchors carry the same playSong call: an empty one, the
								// play icon, and, after the save link, the track name; the last
								// returns false so the link does not navigate.
								playLinkURL = httpServer;

								line.append("<a href=\"javascript:void()\"");

								hyperPlay.setLength(0);
								hyperPlay.append(playLinkURL);
								// &amp; is the HTML form of & inside the attribute, and the
								// browser turns it back into & before the script sees the URL.
								// Values go through the one-argument URLEncoder.encode, which uses
								// the platform default charset.
								hyperPlay.append("/index.html?showPlayer=true&amp;action=playSong");

								if (name != null) {
									hyperPlay.append("&amp;songName=");
									hyperPlay.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperPlay.append("&amp;artist=");
									hyperPlay.append(URLEncoder.encode(artist));
								}

								hyperPlay.append("&amp;song=");
								if (location == null) {
									location = " ";
								}

								hyperPlay.append(URLEncoder.encode(location));

								line.append(" onClick=\"playSong('" + URLEncoder.encode(buffer) + "','" + hyperPlay.toString() + "')\">");
								line.append("</a>");

								line.append("<a href=\"javascript:void()\"");

								hyperPlay.setLength(0);
								hyperPlay.append(playLinkURL);
								hyperPlay.append("/index.html?showPlayer=true&amp;action=playSong");

								if (name != null) {
									hyperPlay.append("&amp;songName=");
									hyperPlay.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperPlay.append("&amp;artist=");
									hyperPlay.append(URLEncoder.encode(artist));
								}

								hyperPlay.append("&amp;song=");
								hyperPlay.append(URLEncoder.encode(location));

								line.append(" onClick=\"playSong('" + URLEncoder.encode(buffer) + "','" + hyperPlay.toString() + "')\">");

								line.append("<image border=0 src=\"images/play_24.png\" alt=\"Click to play\">");

								line.append("</a>&nbsp;");

								// The save link is an ordinary href to the server's saveSong
								// action with the same query values and no showPlayer flag.
								line.append("<a href=\"");
								line.append(httpServer);
								line.append("/index.html?action=saveSong");
								if (name != null) {
									line.append("&amp;songName=");
									line.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									line.append("&amp;artist=");
									line.append(URLEncoder.encode(artist));
								}

								line.append("&amp;song=");
								if (location == null) {
									location = " ";
								}

								line.append(URLEncoder.encode(location));
								line.append("\">");

								line.append("<image border=0 src=\"images/save_24.png\" alt=\"Click to save\">");

								line.append("</a>&nbsp;");

								line.append("<a href=\"javascript:void()\"");

								hyperPlay.setLength(0);
								hyperPlay.append(playLinkURL);
								hyperPlay.append("/index.html?showPlayer=true&amp;action=playSong");

								if (name != null) {
									hyperPlay.append("&amp;songName=");
									hyperPlay.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperPlay.append("&amp;artist=");
									hyperPlay.append(URLEncoder.encode(artist));
								}

								hyperPlay.append("&amp;song=");
								if (location == null) {
									location = " ";
								}

								hyperPlay.append(URLEncoder.encode(location));

								line.append(" onClick=\"playSong('" + URLEncoder.encode(buffer) + "','" + hyperPlay.toString() + "'); return false;\">");

								try {
									// Ampersands become ' and ' before escaping, so names reach
									// the page without &amp; entities.
									cellText = cellText.replaceAll("&", " and ");
								} catch (Exception e) {
								}

								line.append(escapeHtml(cellText));

								line.append("</a>");

								// hyperLink is the plain playSong URL without showPlayer; it is
								// used only as a playlist entry when genPlaylists is set.
								hyperLink.append(playLinkURL);
								hyperLink.append("/index.html?action=playSong");

								if (name != null) {
									hyperLink.append("&amp;songName=");
									hyperLink.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperLink.append("&amp;artist=");
									hyperLink.append(URLEncoder.encode(artist));
								}

								hyperLink.append("&amp;song=");
								hyperLink.append(URLEncoder.encode(location));

								if (genPlaylists) {
									if (artistOrig != null) {
										artistPlaylists.put(artistOrig, hyperLink.toString());
									}

									if (albumOrig != null) {
										albumPlaylists.put(albumOrig, hyperLink.toString());
									}

									trackInfoByUrl.put(hyperLink.toString(),
											dupeEliminator.getTrackInfo((IITTrack) cell));
								}
							} else {
								try {
									cellText = cellText.replaceAll("&", " and ");
								} catch (Exception e) {
								}

								line.append(escapeHtml(cellText));
							}
						} else {
							// Plain text keeps the cell text unescaped but still turns & into '
							// and '.
							try {
								cellText = cellText.replaceAll("&", " and ");
							} catch (Exception e) {
							}
							line.append(cellText);
						}

						if (html) {
							line.append("&nbsp;&nbsp;</td>");
						} else {
							// Every shown cell, including the last, is followed by a tab.
							line.append("\t");
						}
					}

					// Rows are only emitted once a track location is known
					if (location == null) {
						continue;
					}

					if (html) {
						line.append("</tr>\n");
					}

					lines.add(line.toString());
				}
			}

			// Closing tags are added as separate entries, so joining with or without newlines
			// yields the same markup.
			if (html) {
				lines.add("</table>\n");
				lines.add("</td>\n");
				lines.add("</tr>\n");
				lines.add("</table>\n");
				lines.add("</form>\n");
				lines.add("</body>\n");

				// Writes one .pls file per artist and per album under ./jetty/docroot/, named by
				// the key, a space and .pls. The step has its own try, so a failure there leaves
				// the page lines intact.
				if (genPlaylists) {
					try {
						Set totalSet = artistPlaylists.keySet();
						String[] keyArray = (String[]) totalSet.toArray(new String[0]);
						String[] dataArray = null;

						for (int i = 0; i < keyArray.length; i++) {
							dataArray = (String[]) ((ArrayList) artistPlaylists.get(keyArray[i])).toArray(new String[0]);

							Tools.createPlayList("./jetty/docroot/" + keyArray[i] + " .pls", dataArray, dataArray);
						}

						totalSet = albumPlaylists.keySet();
						keyArray = (String[]) totalSet.toArray(new String[0]);
						dataArray = null;

						for (int i = 0; i < keyArray.length; i++) {
							dataArray = (String[]) ((ArrayList) albumPlaylists.get(keyArray[i]))
									.toArray(new String[0]);

							Tools.createPlayList("./jetty/docroot/" + keyArray[i] + " .pls", dataArray, dataArray);
						}
					} catch (Exception e) {
					}
				}

				lines.add("</html>");
			}

			// After any exception above, result stays null, which save and saveHTML treat as
			// nothing to write.
			result = lines.toArray(new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds a page like getLines but groups tracks into collapsible artist sections from
	 * getSortedArtistMap, a map from artist name to the model row indexes of that artist's tracks,
	 * taken in the map's key order. The head differs in its tab set, a Library option ahead of the
	 * playlists, and plain headings without sort links. Returns null when anything outside the
	 * per-cell handling throws.
	 */
	public final String[] getTreeLines(boolean forceHTML, String title, String topStatus, String filter, int sortColumn,
			int sortOrder, boolean hideTabs) {
		boolean html = forceHTML;
		String[] result = null;

		try {
			List<String> lines = new ArrayList<String>();

			StringBuffer line = new StringBuffer();
			StringBuffer hyperLinkText = new StringBuffer();
			StringBuffer hyperLink = new StringBuffer();
			StringBuffer hyperPlay = new StringBuffer();
			Object cell = null;
			String text = null;
			Object dataRow = null;
			String cellText = null;
			String location = null;

			int rowCount = model.getRowCount();
			int columnCount = model.getColumnCount();

			int row = 0;
			int column = 0;

			Thumbnail thumbnail = null;
			Thumbnail thumbnailOriginal = null;
			Thumbnail thumbnailArtwork = null;

			String httpServer = JWebServer.getBaseURL();
			String playLinkURL = null;

			HashMap artistPlaylists = new HashMap();
			HashMap albumPlaylists = new HashMap();
			HashMap trackInfoByUrl = new HashMap();

			IITPlaylist[] iTunesLists = null;
			IITPlaylist iTunesList = null;
			String listLink = null;

			long cntAvEntries = 0;

			if (html) {
				line.append("<html>\n");
				line.append("<head>\n");
				line.append("<title>");
				line.append(title);
				line.append("</title>\n");

				line.append("<script type=\"text/javascript\" src=\"invite.js\" ></script>\n");
				line.append("<script type=\"text/javascript\" src=\"header.js\"> </script>\n");
				line.append("<script type=\"text/javascript\" src=\"apopwin.js\"> </script>\n");

				line.append("<link rel=\"StyleSheet\" href=\"styles/webaccessdefault.css\" type=\"text/css\">");
				line.append("<link rel=\"StyleSheet\" href=\"tab_bar.css\" type=\"text/css\">");
				line.append("</head>\n");

				line.append("<body onload=\"javascript:bodyOnLoad()\">\n");

				line.append("<script type=\"text/javascript\">\n");
				line.append("function bodyOnLoad() {\n");
				line.append("}\n");
				line.append("showLoadingMessage('<b>Loading page.&nbsp;&nbsp;Please wait...</b>');");
				line.append("setCookie(\"_playerurl_\", \"\")");
				line.append("</script>");

				line.append("<form id=\"SubmitForm\" name=\"SubmitForm\">\n");

				if (!hideTabs) {
					line.append("<table id=\"tabsTable\" width=\"100%\">\n");
					line.append("<tr>\n");
					line.append("<td>\n");
					line.append("<div id=\"tabsH\">\n");
					line.append("<ul>\n");
					line.append("<!-- CSS Tabs -->\n");
					line.append("<li><a href=\"index.html\">\n");
					// The first tab points to index.html but is labelled as the music library, and
					// is marked when there is no filter.
					if (filter == null) {
						line.append("<span>&lt;My iTunes Music Library&gt;</span></a></li>\n");
					} else {
						line.append("<span>My iTunes Music Library</span></a></li>\n");
					}
					line.append("<li><a href=\"audio.html\">\n");
					if (filter != null && filter.endsWith("audio file")) {
						line.append("<span>&lt;Audio&gt;</span></a></li>\n");
					} else {
						line.append("<span>Audio</span></a></li>\n");
					}
					line.append("<li><a href=\"video.html\">\n");
					if (filter != null && (filter.endsWith("video file") || filter.endsWith("movie file"))) {
						line.append("<span>&lt;Video&gt;</span></a></li>\n");
					} else {
						line.append("<span>Video</span></a></li>\n");
					}
					line.append("<li><a href=\"artwork_viewer.html\">\n");
					line.append("<span>Artwork</span></a></li>\n");
					line.append("<li><a href=\"invite.html\">\n");
					line.append("<span>Invite User</span></a></li>\n");

					line.append("</ul></div>");
					line.append("</td>\n");
					line.append("</tr>\n");
					line.append("</table>\n");

					line.append("<table border=0 width=\"100%\">\n");
					line.append("<tr><td>\n");
					line.append("<a href=\"javascript:refresh();\"><image border=0 src=\"images/refresh_24.png\" alt=\"Click to refresh information\"></a>&nbsp;");
					line.append("<a href=\"javascript:window.print();\"><image border=0 src=\"images/print_24.png\" alt=\"Click to print information\"></a>&nbsp;");

					iTunesLists = dupeEliminator.getPlayListAvailable();

					if (iTunesLists != null) {
						line.append("<b>Playlists:</b>&nbsp;");
						line.append("<select id=\"playlists\" name=\"playlists\" onchange=\"playPlaylist(this.options[this.selectedIndex].value,'"
								+ httpServer + "',this.options[this.selectedIndex].value+'.m3u_')\">\n");

						// A fixed Library option comes first; each playlist's HTML-escaped name
						// then serves as both option value and text.
						line.append("<option value=\"Library\">Library</option>\n");
						for (int i = 0; i < iTunesLists.length; i++) {
							iTunesList = iTunesLists[i];
							listLink = iTunesList.getName();
							line.append("<option value=\"");
							line.append(escapeHtml(listLink));
							line.append("\">");
							line.append(escapeHtml(listLink));
							line.append("</option>\n");
						}

						line.append("</select>\n");

						line.append("&nbsp;");
						line.append("<a href=\"javascript:void()\" onClick=\"playPlaylist(document.SubmitForm.playlists.options[document.SubmitForm.playlists.selectedIndex].value,'"
								+ httpServer + "',document.SubmitForm.playlists.options[document.SubmitForm.playlists.selectedIndex].value+'.m3u_')\">");
						line.append("<image border=0 src=\"images/play_24.png\" align=\"center\" valign=\"center\" alt=\"Click to play the playlist\">");
						line.append("</a>");
					}

					line.append("<br><b>Sort</b>: <i>click heading</i>&nbsp;&nbsp;");
					line.append("<b>Toggle sort</b>: <i>click sort heading</i>\n");

					line.append("</td>\n");
					line.append("<td><image border=\"0\" src=\"images/music.jpg\"></td>\n");
					line.append("</tr>\n");
					line.append("</table>\n");
				}

				line.append("<table id=\"data_grid\">\n");
				line.append("<tr>\n");
				line.append("<td>\n");
				line.append("<table>\n");

				// Column 5 holds the kind of the entry
				for (row = 0; row < rowCount; row++) {
					// Kinds are compared here as they are, without renaming movie file or TV &
					// Film, so a video filter only matches kinds that equal it or end with it.
					String kind = (String) model.getValueAt(row, 5);

					if (filter == null || filter.equalsIgnoreCase(kind) || kind.endsWith(filter)) {
						++cntAvEntries;
					}
				}

				line.append("<caption>");
				line.append(String.valueOf(cntAvEntries));

				if (filter != null) {
					line.append("&nbsp;");
					line.append(filter.toUpperCase());
				} else {
					line.append("&nbsp;AUDIO and VIDEO FILE");
				}

				line.append("&nbsp;entr");
				if (cntAvEntries != 1) {
					line.append("ies");
				} else {
					line.append("y");
				}
				line.append("</caption>\n");

				line.append("<tr>");
			}

			// Headings are plain column names; the header entry is built in plain text too, where
			// it holds only tabs.
			for (column = 0; column < columnCount; column++) {
				if (column == 0 || column == 1 || column == 2 || column == 11 || column == 12 || column == 13) {
					continue;
				}

				// Handle headers
				if (html) {
					line.append("<td>");
					line.append(model.getColumnName(column));
					line.append("&nbsp;&nbsp;</td>");
				} else {
					line.append("\t");
				}
			}

			if (html) {
				line.append("</tr>");
			}

			lines.add(line.toString());

			// Handle data rows
			TreeMap artistMap = dupeEliminator.getSortedArtistMap();
			// Keys come in the TreeMap's order; each value is an ArrayList of Integer row indexes,
			// and a null list throws and makes the call return null.
			Iterator artistIterator = artistMap.keySet().iterator();

			String artistKey = null;
			ArrayList dataRows = null;

			while (artistIterator.hasNext()) {
				artistKey = (String) artistIterator.next();
				dataRows = (ArrayList) artistMap.get(artistKey);

				// Prints each artist key with its row list to standard output.
				System.out.println("key: " + artistKey + " dataRows: " + dataRows);

				// The artist heading, its expand and collapse links and the opening of the section
				// are written whether or not html is set.
				line.setLength(0);
				line.append("<tr>\n");
				line.append("<td colspan=\"");
				line.append(columnCount);
				line.append("\">\n");

				// expandTree and collapseTree receive the artist name as a quoted script string;
				// the section div below carries the HTML-escaped name as both id and name.
				line.append("<a href=\"javascript:expandTree('");
				line.append(escapeScript(artistKey));
				line.append("');\">\n");
				line.append("<image border=0 src=\"images/expand2_24.png\" alt=\"Click to expand artist list\">");
				line.append("</a>&nbsp;\n");
				line.append("<a href=\"javascript:collapseTree('");
				line.append(escapeScript(artistKey));
				line.append("');\">\n");
				line.append("<image border=0 src=\"images/collapse2_24.png\" alt=\"Click to collapse artist list\">");
				line.append("</a>&nbsp;&nbsp;\n");

				line.append(escapeHtml(artistKey));
				line.append("</td>\n");

				line.append("</tr>\n");

				// A section is written for every artist even when the filter drops all its rows,
				// leaving an empty inner table.
				int entryCount = dataRows.size();
				int entry = 0;

				line.append("<tr>\n");
				line.append("<td colspan=\"" + columnCount + "\">\n");
				line.append("<div id=\"");
				line.append(escapeHtml(artistKey));
				line.append("\" name=\"");
				line.append(escapeHtml(artistKey));
				line.append("\">\n");

				line.append("<table>\n");
				lines.add(line.toString());

				for (entry = 0; entry < entryCount; entry++) {
					// Rows are visited by their stored index, so the indexes must be valid for
					// this model.
					row = ((Integer) dataRows.get(entry)).intValue();

					// Column 12 holds the track, column 5 its kind
					dataRow = model.getValueAt(row, 12);
					String kind = (String) model.getValueAt(row, 5);

					if (filter != null && !filter.equalsIgnoreCase(kind) && !kind.endsWith(filter)) {
						continue;
					}

					line.setLength(0);
					hyperLinkText.setLength(0);
					hyperLink.setLength(0);
					hyperPlay.setLength(0);

					if (html) {
						line.append("<tr>");
					}

					for (column = 0; column < columnCount; column++) {
						if (column == 0 || column == 1 || column == 2 || column == 11 || column == 12
								|| column == 13) {
							continue;
						}

						cell = model.getValueAt(row, column);

						try {
							if (cell == null) {
								cell = "";
							}

							if (cell instanceof Thumbnail) {
								thumbnailOriginal = GoToMyITunes.originalThumbnail;
								thumbnailArtwork = GoToMyITunes.artworkThumbnail;

								thumbnail = (Thumbnail) cell;

								if (cell == thumbnailOriginal) {
									hyperLinkText.setLength(0);
									hyperLinkText.append("<image border=\"0\" src=\"images/original_24.png\">");
									text = hyperLinkText.toString();
								} else if (cell == thumbnailArtwork) {
									String pathNoQueryWithEncoding = dupeEliminator
											.getTrackArtworkRelativeURL(row);
									String pathBaseFileName = JWebServer.getNameNoExt(pathNoQueryWithEncoding);
									String artworkPath = "artwork/thumbnails/" + pathBaseFileName + "_tiny.jpg";

									hyperLinkText.setLength(0);
									hyperLinkText.append("<a href=\"");
									hyperLinkText.append(pathNoQueryWithEncoding);
									hyperLinkText.append("\" target=\"_blank\">");
									hyperLinkText.append("<image border=0 src=\"");
									hyperLinkText.append(artworkPath);
									hyperLinkText.append("\"></a>");

									text = hyperLinkText.toString();
								} else {
									text = thumbnail.getUrl();
								}

								if (text == null) {
									text = "none";
									// Column 1 is the artwork column
									if (column == 1) {
										text = "no artwork";
									}
								}
							} else if (cell instanceof IITTrack) {
								text = ((IITTrack) cell).getLocation();
							} else {
								text = (String) cell;
							}
						} catch (Exception e) {
							text = "";
						}

						if (html) {
							cellText = stripHtmlPartial(text);
						} else {
							cellText = stripHtml(text);
						}

						if (html) {
							if (column != 0) {
								line.append("<td>");
							} else {
								line.append("<td width=\"30\">");
							}

							// Column 3 is the track name, rendered with play and save links
							if (column == 3) {
								// Here location is read at the name cell, not at the start of the
								// row as in getLines.
								location = ((IITTrack) dataRow).getLocation();
								if (location == null) {
									if (html) {
										line.append("&nbsp;&nbsp;</td>");
									}
									break;
								}

								String name = ((IITTrack) dataRow).getName();
								String album = ((IITTrack) dataRow).getAlbum();
								String artist = ((IITTrack) dataRow).getArtist();

								String fileExt = ((IITTrack) dataRow).getKindAsString().toLowerCase();
								String buffer = "";

								if (artist != null) {
									buffer += artist + " - ";
								}

								if (name != null) {
									buffer += name;
								}

								if (buffer.indexOf(" & ") != -1) {
									buffer = buffer.replaceAll(" & ", "_and_");
								}

								if (buffer != null) {
									buffer = buffer.replaceAll("\\\\", "/").replaceAll("'", "_")
											.replaceAll(">", "_").replaceAll("<", "_");
								}

								if (location != null
										&& (location.toLowerCase().startsWith("http://") || location.toLowerCase()
												.startsWith("file://"))) {
									if (location.toLowerCase().startsWith("file://")) {
										location = location.substring(7);
										if (!Tools.doesFileExist(location)) {
											if (html) {
												line.append("&nbsp;&nbsp;</td>");
											}
											continue;
										}
									}
								}

								String artistOrig = artist;
								String albumOrig = album;

								if (name == null) {
									name = " ";
								}

								playLinkURL = httpServer;

								line.append("<a href=\"javascript:void()\"");

								hyperPlay.setLength(0);
								hyperPlay.append(playLinkURL);
								hyperPlay.append("/index.html?showPlayer=true&amp;action=playSong");

								if (name != null) {
									hyperPlay.append("&amp;songName=");
									hyperPlay.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperPlay.append("&amp;artist=");
									hyperPlay.append(URLEncoder.encode(artist));
								}

								hyperPlay.append("&amp;song=");
								if (location == null) {
									location = " ";
								}

								hyperPlay.append(URLEncoder.encode(location));

								line.append(" onClick=\"playSong('" + URLEncoder.encode(buffer) + "','" + hyperPlay.toString() + "')\">");
								line.append("</a>");

								line.append("<a href=\"javascript:void()\"");

								hyperPlay.setLength(0);
								hyperPlay.append(playLinkURL);
								hyperPlay.append("/index.html?showPlayer=true&amp;action=playSong");

								if (name != null) {
									hyperPlay.append("&amp;songName=");
									hyperPlay.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperPlay.append("&amp;artist=");
									hyperPlay.append(URLEncoder.encode(artist));
								}

								hyperPlay.append("&amp;song=");
								hyperPlay.append(URLEncoder.encode(location));

								line.append(" onClick=\"playSong('" + URLEncoder.encode(buffer) + "','" + hyperPlay.toString() + "')\">");

								line.append("<image border=0 src=\"images/play_24.png\" alt=\"Click to play\">");

								line.append("</a>&nbsp;");

								line.append("<a href=\"");
								line.append(httpServer);
								line.append("/index.html?action=saveSong");
								if (name != null) {
									line.append("&amp;songName=");
									line.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									line.append("&amp;artist=");
									line.append(URLEncoder.encode(artist));
								}

								line.append("&amp;song=");
								if (location == null) {
									location = " ";
								}

								line.append(URLEncoder.encode(location));
								line.append("\">");

								line.append("<image border=0 src=\"images/save_24.png\" alt=\"Click to save\">");

								line.append("</a>&nbsp;");

								line.append("<a href=\"javascript:void()\"");

								hyperPlay.setLength(0);
								hyperPlay.append(playLinkURL);
								hyperPlay.append("/index.html?showPlayer=true&amp;action=playSong");

								if (name != null) {
									hyperPlay.append("&amp;songName=");
									hyperPlay.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperPlay.append("&amp;artist=");
									hyperPlay.append(URLEncoder.encode(artist));
								}

								hyperPlay.append("&amp;song=");
								if (location == null) {
									location = " ";
								}

								hyperPlay.append(URLEncoder.encode(location));

								line.append(" onClick=\"playSong('" + URLEncoder.encode(buffer) + "','" + hyperPlay.toString() + "'); return false;\">");

								try {
									cellText = cellText.replaceAll("&", " and ");
								} catch (Exception e) {
								}

								line.append(escapeHtml(cellText));

								line.append("</a>");

								hyperLink.append(playLinkURL);
								hyperLink.append("/index.html?action=playSong");

								if (name != null) {
									hyperLink.append("&amp;songName=");
									hyperLink.append(URLEncoder.encode(name));
								}

								if (artist != null) {
									hyperLink.append("&amp;artist=");
									hyperLink.append(URLEncoder.encode(artist));
								}

								hyperLink.append("&amp;song=");
								hyperLink.append(URLEncoder.encode(location));

								if (genPlaylists) {
									if (artistOrig != null) {
										artistPlaylists.put(artistOrig, hyperLink.toString());
									}

									if (albumOrig != null) {
										albumPlaylists.put(albumOrig, hyperLink.toString());
									}

									trackInfoByUrl.put(hyperLink.toString(),
											dupeEliminator.getTrackInfo((IITTrack) cell));
								}
							} else {
								try {
									cellText = cellText.replaceAll("&", " and ");
								} catch (Exception e) {
								}

								line.append(escapeHtml(cellText));
							}
						} else {
							try {
								cellText = cellText.replaceAll("&", " and ");
							} catch (Exception e) {
							}
							line.append(cellText);
						}

						if (html) {
							line.append("&nbsp;&nbsp;</td>");
						} else {
							line.append("\t");
						}
					}

					// Rows are only emitted once a track location is known
					if (location == null) {
						continue;
					}

					if (html) {
						line.append("</tr>\n");
					}

					lines.add(line.toString());
				}

				// Closes the artist's inner table, its section div and the spanning cell.
				lines.add("</table>\n</div>\n</td>\n</tr>\n");
			}

			if (html) {
				lines.add("</table>\n");
				lines.add("</td>\n");
				lines.add("</tr>\n");
				lines.add("</table>\n");
				lines.add("</form>\n");
				lines.add("</body>\n");

				if (genPlaylists) {
					try {
						Set totalSet = artistPlaylists.keySet();
						String[] keyArray = (String[]) totalSet.toArray(new String[0]);
						String[] dataArray = null;

						for (int i = 0; i < keyArray.length; i++) {
							dataArray = (String[]) ((ArrayList) artistPlaylists.get(keyArray[i])).toArray(new String[0]);

							Tools.createPlayList("./jetty/docroot/" + keyArray[i] + " .pls", dataArray, dataArray);
						}

						totalSet = albumPlaylists.keySet();
						keyArray = (String[]) totalSet.toArray(new String[0]);
						dataArray = null;

						for (int i = 0; i < keyArray.length; i++) {
							dataArray = (String[]) ((ArrayList) albumPlaylists.get(keyArray[i]))
									.toArray(new String[0]);

							Tools.createPlayList("./jetty/docroot/" + keyArray[i] + " .pls", dataArray, dataArray);
						}
					} catch (Exception e) {
					}
				}

				lines.add("</html>");
			}

			result = lines.toArray(new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Tab-separated text of every model column for every row, with no header line and no columns
	 * skipped; each line ends with a tab. Thumbnails equal to the renderer's original or duplicate
	 * markers become orig or dupe, and tracks become the text from getTrackInfo. Returns null if
	 * reading the model throws.
	 */
	public String[] getLinesNoHeader() {
		String[] result = null;

		try {
			List<String> lines = new ArrayList<String>();

			StringBuffer line = new StringBuffer();
			Object cell = null;
			String text = null;

			int rowCount = model.getRowCount();
			int columnCount = model.getColumnCount();

			int row = 0;
			int column = 0;

			for (row = 0; row < rowCount; row++) {
				line.setLength(0);

				for (column = 0; column < columnCount; column++) {
					cell = model.getValueAt(row, column);

					try {
						// A null cell becomes empty text; any exception while converting, such as
						// a cell that is not a thumbnail, a track or a String, also gives empty
						// text.
						if (cell == null) {
							cell = "";
						}

						if (cell instanceof Thumbnail) {
							if (cell == ImageCellRenderer.thumbnailOriginal) {
								text = "orig";
							} else if (cell == ImageCellRenderer.thumbnailDuplicate) {
								text = "dupe";
							} else {
								text = ((Thumbnail) cell).getUrl();
							}

							if (text == null) {
								text = "none";
							}
						} else if (cell instanceof IITTrack) {
							text = dupeEliminator.getTrackInfo((IITTrack) cell);
						} else {
							text = (String) cell;
						}
					} catch (Exception e) {
						text = "";
					}

					line.append(text);
					line.append("\t");
				}

				lines.add(line.toString());
			}

			result = lines.toArray(new String[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * One row in the same format as getLinesNoHeader, ending with a tab; null when reading the
	 * model throws.
	 */
	public String getLine(int row) {
		String result = null;

		try {
			StringBuffer line = new StringBuffer();
			Object cell = null;
			String text = null;

			int columnCount = model.getColumnCount();

			int column = 0;

			for (column = 0; column < columnCount; column++) {
				cell = model.getValueAt(row, column);

				try {
					if (cell == null) {
						cell = "";
					}

					if (cell instanceof Thumbnail) {
						if (cell == ImageCellRenderer.thumbnailOriginal) {
							text = "orig";
						} else if (cell == ImageCellRenderer.thumbnailDuplicate) {
							text = "dupe";
						} else {
							text = ((Thumbnail) cell).getUrl();
						}

						if (text == null) {
							text = "none";
						}
					} else if (cell instanceof IITTrack) {
						text = dupeEliminator.getTrackInfo((IITTrack) cell);
					} else {
						text = (String) cell;
					}
				} catch (Exception e) {
					text = "";
				}

				line.append(text);
				line.append("\t");
			}

			result = line.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Removes a fixed set of literal tags, turns br, &nbsp; and the closing anchor into spaces,
	 * and drops one leading javascript:void() anchor opening. Example:
	 * <html><b>A</b>&nbsp;B</html> gives A B. Other tags and entities stay; a null line yields
	 * null.
	 */
	public static String stripHtml(String line) {
		String result = null;

		try {
			result = line.replaceAll("<html>", "");
			result = result.replaceAll("</html>", "");
			result = result.replaceAll("<br>", " ");
			result = result.replaceAll("<b>", "");
			result = result.replaceAll("</b>", "");
			result = result.replaceAll("<i>", "");
			result = result.replaceAll("</i>", "");
			result = result.replaceAll("&nbsp;", " ");
			result = result.replaceAll("</a>", " ");

			if (result.startsWith("<a href=\"javascript:void()\">")) {
				result = result.substring("<a href=\"javascript:void()\">".length());
			}
		} catch (Exception e) {
		}

		return result;
	}

	/** The text as HTML shows it, its markup characters escaped. */
	public static String escapeHtml(String text) {
		// & is replaced first so the entities added by the later replacements are not escaped
		// again; a null text throws.
		return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
	}

	/** The text as a quoted script string in an HTML attribute. */
	public static String escapeScript(String text) {
		// Backslashes are doubled before quotes get their backslash, so the added backslash is not
		// doubled too; a'b becomes a\'b and a\b becomes a\\b. The result is then HTML-escaped,
		// because the attribute is decoded before its script runs.
		return escapeHtml(text.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'"));
	}

	/**
	 * Removes only the html and closing html tags, leaving other markup in place; null in gives
	 * null out.
	 */
	public static String stripHtmlPartial(String line) {
		String result = null;

		try {
			result = line.replaceAll("<html>", "");
			result = result.replaceAll("</html>", "");
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Runs print(String) off the caller's thread and reports start, outcome or error on the
	 * parent's status line.
	 */
	class PrintThread extends Thread {
		private boolean result = false;
		private String title = null;
		private Object parent = null;

		public PrintThread(String title, Object parent) {
			this.title = title;
			this.parent = parent;
		}

		@Override
		public void run() {
			try {
				if (parent != null) {
					((GoToMyITunes) parent).setStatus("Printing " + title + "...");
				}

				// Calls the outer table's print, so the print dialog is shown from this thread.
				result = JPrintableTable.this.print(title);

				if (parent != null) {
					((GoToMyITunes) parent).setStatus((result ? "Printed " : "Did not print ") + title + ".");
				}
			} catch (Exception e) {
				if (parent != null) {
					((GoToMyITunes) parent).setStatus("Error printing " + title + ".");
				}
			}
		}

		/**
		 * Holds false until run has finished a confirmed print; it also stays false when printing
		 * was cancelled or failed.
		 */
		public boolean getResult() {
			return result;
		}
	}
}
