/*
 * Acts as a table cell editor that never edits: when the table asks for an editor on a cell
 * holding the shared GoToMyITunes.artworkThumbnail object, it selects that row and calls
 * showSongDetails on the GoToMyITunes given to the constructor, then returns null so no editing
 * component appears. The remaining TableCellEditor methods give fixed answers, and listeners are
 * kept in a list. The nested PlayFileThread calls iTunesController.playFile off the caller's
 * thread while a StatusDialog is up, recording whether the call returned normally.
 */
import com.renvenia.jcontroller.iTunesController;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

//===  public class ArtworkCellEditor implements TableCellEditor {
// ==============================================================
public class ArtworkCellEditor implements TableCellEditor {     //-- ===

  //-- Private instance data.
  private Component cellValue = null;
  /**
   * Added and removed by reference; ArrayList keeps duplicates and remove() drops only the first
   * match.
   */
  private ArrayList listeners = new ArrayList();
  /**
   * Stays null with the no-argument constructor, in which case an artwork cell makes
   * getTableCellEditorComponent throw a NullPointerException.
   */
  private GoToMyITunes dupeEliminator = null;

  //-- Constructor.
  //===  public ArtworkCellEditor() {
  // ==========================================================
  public ArtworkCellEditor() {
  }     //-- ArtworkCellEditor() ---------------------------------------------


  //-- Constructor.
  //===  public ArtworkCellEditor(GoToMyITunes de) {
  // ======================================================
  public ArtworkCellEditor(GoToMyITunes de) {
    dupeEliminator = de;
  }     //-- ArtworkCellEditor(GoToMyITunes de) ------------------------------


  //===  public Component getTableCellEditorComponent() 
  // =============================================================
  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column) {     //-- ==

    Component editor = null;

    // Identity comparison: only the very artworkThumbnail instance triggers the details view, not
    // an equal copy.
    if (value == GoToMyITunes.artworkThumbnail) {
      // Selects the clicked row before showSongDetails runs, since shouldSelectCell returns false
      // and this editor takes care of selection itself.
      table.setRowSelectionInterval(row, row);
      dupeEliminator.showSongDetails();
    } 

    // Always null, so the table gets no editor component for any cell.
    return editor;

  }     //-- getTableCellEditorComponent ---------------------------------------


  //===  public boolean isCellEditable(EventObject e) {
  // ==================================================================
  public boolean isCellEditable(EventObject e) {      //-- ============
    // Accepts every event, so each edit gesture the table allows reaches
    // getTableCellEditorComponent.
    return true;
  }     //-- isCellEditable ----------------------------------------------------


  //===  public boolean shouldSelectCell(EventObject e) {
  // ===========================================================
  public boolean shouldSelectCell(EventObject e) {      //-- =====
    // False keeps JTable from changing selection on its own while editing starts.
    return false;
  }     //-- shouldSelectCell --------------------------------------------------


  //===  public Object getCellEditorValue() {
  // ================================================================
  public Object getCellEditorValue() {      //-- ==========
    // cellValue is only initialised to null here, so this returns null.
    return cellValue;
  }     //-- getCellEditorValue ------------------------------------------------


  //===  public boolean stopCellEditing() {
  // =======================================================
  public boolean stopCellEditing() {      //-- ===========
    // Editing can always be stopped; nothing is committed.
    return true;
  }     //-- stopCellEditing() -------------------------------------------------


  //===  public void cancelCellEditing() {
  // =======================================================
  public void cancelCellEditing() {      //-- ============

  }     //-- cancelCellEditing() -----------------------------------------------


  //===  public void addCellEditorListener(CellEditorListener l) {
  // ==============================================
  public void addCellEditorListener(CellEditorListener l) {  //-- =============
    listeners.add(l);
  }     //-- addCellEditorListener(CellEditorListener l) ---------------------


  //===  public void removeCellEditorListener(CellEditorListener l) {
  // ============================================
  public void removeCellEditorListener(CellEditorListener l) {  //-- ===========
    listeners.remove(l);
  }     //-- removeCellEditorListener(CellEditorListener l) ------------------


//=== class PlayFileThread extends Thread {
  // =========================================================
  class PlayFileThread extends Thread {

    /**
     * Stays false unless playFile returns without throwing.
     */
    private boolean result = false;
    private String location = null;


    //-- Constructor.
    public PlayFileThread(String location) {
      this.location = location;
    }     //-- PlayFileThread() --------------------------------------------------


    //===  public void run() {
    // ==============================================================
    public void run() {     //-- ===========

      StatusDialog sd = null;

      // Any exception from showing the status dialog or from playFile is swallowed, leaving result
      // false.
      try {
        sd = StatusDialog.showStatusDialog(
          dupeEliminator, "Play Using iTunes",
          "One moment please.  Launching iTunes to play the file...");
        // The file location is shown as extra text in the status dialog while playback is
        // launched.
        sd.setAdditionalMessage2(location);

        iTunesController.playFile(location);
        result = true;

      } catch (Exception ex) {
      }

      // The status dialog is closed on success and failure alike; sd is still null if
      // showStatusDialog itself threw.
      if (sd != null) {
        sd.dispose();
        sd = null;
      }

    }     //-- run ---------------------------------------------------------------


    //===  public boolean getResult() {
    // =============================================================
    public boolean getResult() {     //-- =============

      // result is a plain field, so callers should read it after join() on this thread to see the
      // final value.
      return result;

    }     //-- getResult ---------------------------------------------------------

  }     //-- class PlayFileThread --------------------------------------------

}     //-- class ArtworkCellEditor ------------------------------------------
