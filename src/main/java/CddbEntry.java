/**
 * An entry of the CDDB database: the disc's category, id and the entry's text.
 */
class CddbEntry {

  /**
   * These fields are package-visible and are not checked on construction.
   */
  String category;
  String discid;
  String text;

  public CddbEntry(String category, String discid, String text) {
    this.category = category;
    this.discid = discid;
    this.text = text;
  }
}
