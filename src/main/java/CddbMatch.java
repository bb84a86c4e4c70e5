/**
 * A disc that a CDDB query matched: its category, id and title.
 */
class CddbMatch {

  /**
   * These fields are package-visible and are not checked on construction.
   */
  String category;
  String discid;
  String title;

  public CddbMatch(String category, String discid, String title) {
    this.category = category;
    this.discid = discid;
    this.title = title;
  }
}
