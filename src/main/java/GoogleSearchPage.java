/*
 * Scrapes a fixed set of game web pages for links to .swf files and turns them into catalog
 * entries. Each page is fetched through HTMLPage and its lines are joined into one string.
 * getFlashPageLinks scans href attributes and getEmbeddedFlashPageLinks scans embed src
 * attributes, and both resolve relative links against the page's base path. The per-page
 * searchGoogle merges the two lists, dropping duplicates by location without regard to case. The
 * owner overload repeats this over every built-in page. SearchGoogleThread runs the per-page
 * search off the caller's thread and hands each entry to the owner's address list.
 */
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;

public class GoogleSearchPage implements HTTPListener {

  private static final boolean debug = false;
  private static final String FLASH_POSTFIX = ".swf";
  /**
   * Each page pairs by index with searchPagesPath, so the two arrays must keep the same length and
   * order.
   */
  private static final String[] searchPages = {
       "http://www.treasurevalleylife.com/games/games1.php",
       "http://www.treasurevalleylife.com/games/games2.php",
       "http://www.treasurevalleylife.com/games/games3.php",
       "http://www.treasurevalleylife.com/games/games4.php",
       "http://www.t45ol.com/play_flash_us.php?ID=995",
       "http://www.gamescraze.com",
       "http://games.funschool.com/games.php"
  };

  /**
   * Base paths for resolving relative links found on the page at the same index. Each ends with a
   * slash, so a bare file name appends directly.
   */
  private static final String[] searchPagesPath = {
       "http://www.treasurevalleylife.com/games/",
       "http://www.treasurevalleylife.com/games/",
       "http://www.treasurevalleylife.com/games/",
       "http://www.treasurevalleylife.com/games/",
       "http://www.t45ol.com/",
       "http://www.gamescraze.com/",
       "http://games.funschool.com/"
  };

  /**
   * Shared by every fetch; this class never assigns it, so HTMLPage always receives null here.
   */
  private static ArrayList cookies = null;

  /**
   * Whole page text, or null when the fetch threw; searchGoogle treats null as a page with no
   * links.
   */
  private String page = null;

  /**
   * Appends the fetched lines with no separator between them. Any exception is swallowed and
   * leaves page null instead of reaching the caller.
   */
  public GoogleSearchPage(String url)
      throws IOException
  {
    try {
      HTMLPage htmlPage = new HTMLPage(url, "", cookies, this);
      StringBuffer sb = new StringBuffer();
      String line = null;
      for (int i = 0; i < htmlPage.data.size(); i++) {
        line = (String)htmlPage.data.get(i);
        sb.append(line);
      }
      page = sb.toString();
    } catch(Exception ex) {
    }

  }

  public String getPage() {
    return page;
  }

  /**
   * The HTTPListener status and progress callbacks are ignored.
   */
  public void statusMessage(String message) {
  }

  public void step() {
  }

  public boolean killConnection() {
    return false;
  }

  /**
   * Casts owner to FlashgameZ, so a JFrame of another type throws, the exception is caught, and
   * the method returns null. Each entry is rebuilt as the owner's file name for the link's
   * location, a newline, then that location.
   */
  public static String[] searchGoogle(JFrame owner) {

    String[] result = null;

    try {
      ArrayList list = new ArrayList();
      StringBuffer sb = new StringBuffer();
      String[] links = null;
      int searchPagesCount = searchPages.length;
      int linksCount = 0;

      // Builds one merged list across every page and skips any link whose location is already
      // listed, so a game found on two sites appears once.
      for (int h = 0; h < searchPagesCount; h++) {
        // Search for .swf files at common game locations
        links = searchGoogle(owner, searchPages[h], searchPagesPath[h]);
        if (links != null)
          linksCount = links.length;
        else
          linksCount = 0;
        for (int i = 0; i < linksCount; i++) {
          if (!isUrlInList(list, links[i])) {
            // Also drops links that are null or the text "null", ignoring case and surrounding
            // spaces.
            if (links[i] != null && !links[i].trim().equalsIgnoreCase("null")) {
              sb.setLength(0);
              sb.append(((FlashgameZ)owner).getFilename(ListRenderer.getLocation(links[i])));
              sb.append("\n");
              sb.append(ListRenderer.getLocation(links[i]));
              list.add(sb.toString());
            }
          }
        }

        // Reassigned after each page, so if a later page throws, the result still holds the
        // entries from earlier pages. It stays null only if the first page fails this way.
        result = (String[])list.toArray(new String[0]);
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return result;
  }

  /**
   * Returns true as soon as the thread starts, not when the search ends. urls and urlPaths are
   * paired by index, and results reach the owner through addToAddressList as they are found.
   */
  public static boolean searchGoogleOnThread(FlashgameZ owner,
                                             String[] urls,
                                             String [] urlPaths) {

    boolean result = false;
    try {
      SearchGoogleThread searchGoogleThread = new SearchGoogleThread(owner, urls, urlPaths, true);
      searchGoogleThread.start();
      result = true;
    } catch (Exception ex) {
    }

    return result;
  }

  /**
   * Returns null when the page could not be fetched. Otherwise it returns an array, possibly
   * empty: href links as raw URLs, followed by embed links as file name, newline, URL.
   */
  public static String[] searchGoogle(JFrame owner,
                                      String url,
                                      String urlPath) {
    String[] result = null;

    GoogleSearchPage googleSearchPage = null;

    try {
      StringBuffer sb = new StringBuffer();
      ArrayList list = new ArrayList();
      String page = null;
      String[] links = null;
      int linkCount = 0;

      googleSearchPage = new GoogleSearchPage(url);
      page = googleSearchPage.getPage();

      if (page != null) {

        // Add all the swf files found in this page
        links = getFlashPageLinks(url, urlPath, page);
        if (links != null)
          linkCount = links.length;
        else
          linkCount = 0;
        // Deduplication checks against everything already in list, so an embed link with the same
        // location as an earlier href link is dropped.
        for (int i = 0; i < linkCount; i++) {
          if (!isUrlInList(list, links[i]))
            list.add(links[i]);
        }

        // Add all the embedded swf files found in this page
        links = getEmbeddedFlashPageLinks(url, urlPath, page);
        if (links != null)
          linkCount = links.length;
        else
          linkCount = 0;
        for (int i = 0; i < linkCount; i++) {
          if (!isUrlInList(list, links[i])) {
            if (links[i] != null && !links[i].trim().equalsIgnoreCase("null")) {
              sb.setLength(0);
              sb.append(FlashgameZ.getFilename(links[i]));
              sb.append("\n");
              sb.append(links[i]);
              list.add(sb.toString());
            }
          }
        }

        result = (String[])list.toArray(new String[0]);
      }

    } catch (Exception ex) {
    }

    return result;
  }

  /**
   * Compares ListRenderer.getLocation of both values without regard to case, and any exception
   * counts as not found. The list is copied into an array on every call, so building a list of n
   * links takes on the order of n squared comparisons.
   */
  private static boolean isUrlInList(ArrayList list, String url) {
    boolean result = false;

    try {
      String[] addressList = (String[])list.toArray(new String[0]);

      // Search for an existing instance of the .swf file
      int addressListCount = addressList.length;
      for (int j = 0; j < addressListCount; j++) {
        if (ListRenderer.getLocation(url).equalsIgnoreCase(ListRenderer.getLocation(addressList[j]))) {
          result = true;
          break;
        }
      }

    } catch (Exception ex) {
    }

    return result;
  }

  private static String[] getFlashPageLinks(String shortUrl, String shortUrlPath, String pageText) {
    String[] result = null;

    ArrayList list = new ArrayList();

    try {
      String searchKey1 = "href=\"";
      String searchKey1a = "HREF=\"";
      String searchKey2 = "\"";
      String searchKey3 = "?g=";
      String page = pageText;
      String link = null;
      int start1 = -1;
      int start1a = -1;
      int start2 = -1;
      int start3 = -1;

      // Search for a .swf file, and add it to the list
      while ((start1 = page.indexOf(searchKey1)) != -1 || (start1a = page.indexOf(searchKey1a)) != -1) {

        start1a = page.indexOf(searchKey1a);
        if (start1 != -1 && (start1a == -1 || start1 < start1a))
          page = page.substring(start1 + searchKey1.length());
        else
          page = page.substring(start1a + searchKey1a.length());

        // If no closing quote follows, start2 is -1 and substring throws. The catch then returns
        // null, so links already gathered from this page are lost.
        start2 = page.indexOf(searchKey2);
        link = page.substring(0, start2);

        if (link.startsWith("\\") || link.startsWith("/") || (!link.toLowerCase().startsWith("http:")))
          // a link from the site's root goes on the site's address, any other on the path
          link = (link.startsWith("/") ? shortUrlPath.substring(0, shortUrlPath.indexOf('/', "http://".length())) : shortUrlPath) + link;

        // The .swf suffix test ignores case, so GAME.SWF is kept. A link with anything after .swf,
        // such as a query, is skipped.
        if (link.toLowerCase().endsWith(FLASH_POSTFIX) && !isUrlInList(list, shortUrl)) {

          // Did they truncate the URL? If so append it on
          if (link.indexOf("\\") == -1 &&
              link.indexOf("/") == -1 &&
              shortUrlPath != null && !link.toLowerCase().startsWith("http:"))
            link = shortUrlPath + link;

          start3 = link.indexOf(searchKey3);
          if (start3 != -1)
            link = link.substring(0, start3) + link.substring(start3+searchKey3.length());

          list.add(link);
        }

      }

      // Build the array of all the .swf file locations
      result = (String[])list.toArray(new String[0]);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return result;
  }

  /**
   * Runs the same scan as getFlashPageLinks, keyed on embed src=" or EMBED SRC=". Spacing and case
   * must match exactly, so Embed Src or extra spaces before src are missed.
   */
  private static String[] getEmbeddedFlashPageLinks(String shortUrl, String shortUrlPath, String pageText) {
    String[] result = null;

    ArrayList list = new ArrayList();

    try {
      String searchKey1 = "embed src=\"";
      String searchKey1a = "EMBED SRC=\"";
      String searchKey2 = "\"";
      String searchKey3 = "?g=";
      String page = pageText;
      String link = null;
      int start1 = -1;
      int start1a = -1;
      int start2 = -1;
      int start3 = -1;

      // Search for a .swf file, and add it to the list
      while ((start1 = page.indexOf(searchKey1)) != -1 || (start1a = page.indexOf(searchKey1a)) != -1) {

        start1a = page.indexOf(searchKey1a);
        if (start1 != -1 && (start1a == -1 || start1 < start1a))
          page = page.substring(start1 + searchKey1.length());
        else
          page = page.substring(start1a + searchKey1a.length());

        start2 = page.indexOf(searchKey2);
        link = page.substring(0, start2);

        if (link.startsWith("\\") || link.startsWith("/") || (!link.toLowerCase().startsWith("http:")))
          // a link from the site's root goes on the site's address, any other on the path
          link = (link.startsWith("/") ? shortUrlPath.substring(0, shortUrlPath.indexOf('/', "http://".length())) : shortUrlPath) + link;

        if (link.toLowerCase().endsWith(FLASH_POSTFIX) && !isUrlInList(list, shortUrl)) {

          // Did they truncate the URL? If so append it on
          if (link.indexOf("\\") == -1 && link.indexOf("/") == -1 && shortUrlPath != null)
            link = shortUrlPath + link;

          start3 = link.indexOf(searchKey3);
          if (start3 != -1)
            link = link.substring(0, start3) + link.substring(start3+searchKey3.length());

          list.add(link);
        }

      }


      // Build the array of all the .swf file locations
      result = (String[])list.toArray(new String[0]);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return result;
  }

  /**
   * Searches each url with the urlPath at the same index, so urlPath must be at least as long as
   * url. Any exception ends the run silently and skips the remaining pages. Entries reach the
   * owner only when addToCatalog is true, and they are added from this background thread.
   */
  final static class SearchGoogleThread extends Thread {

    private FlashgameZ parent = null;
    private String[] url = null;
    private String[] urlPath = null;
    private boolean addToCatalog = false;

    public SearchGoogleThread(FlashgameZ parent,
                              String[] url,
                              String [] urlPath,
                              boolean addToCatalog) {
      this.parent = parent;
      this.url = url;
      this.urlPath = urlPath;
      this.addToCatalog = addToCatalog;
    }

    public void run() {
      try {
        String[] links = null;
        int urlCount = url.length;
        int linksCount = 0;
        for (int i = 0 ; i < urlCount; i++) {
          links = GoogleSearchPage.searchGoogle(parent, url[i], urlPath[i]);
          if (links != null && addToCatalog) {
            linksCount = links.length;
            for (int j = 0; j < linksCount; j++) {
              parent.addToAddressList(links[j]);
            }
          }
        }
      } catch (Exception ex) {
      }
    }
  }
}
