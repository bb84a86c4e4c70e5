/*
 * Shared Border constants for padding and frames; each createEmptyBorder call takes top, left,
 * bottom, right insets in pixels.
 */
import javax.swing.BorderFactory;
import javax.swing.border.Border;

//===  public class Borders {
// ====================================================================
public class Borders {     //-- ======

  public static final Border emptyPaddedBorder =
    BorderFactory.createEmptyBorder(2, 2, 2, 2);

  public static final Border emptyBigPaddedBorder =
    BorderFactory.createEmptyBorder(10, 10, 10, 10);

  public static final Border emptyBiggestPaddedBorder =
    BorderFactory.createEmptyBorder(20, 20, 20, 20);

  /**
   * Horizontal padding only: 20 on the left and right, nothing above or below.
   */
  public static final Border emptyBiggestSidePaddedBorder =
    BorderFactory.createEmptyBorder(0, 20, 0, 20);

  /**
   * 60 pixels on each side, 10 above and below.
   */
  public static final Border emptyVeryLargePaddedBorder =
    BorderFactory.createEmptyBorder(10, 60, 10, 60);

  public static final Border emptyBorder =
    BorderFactory.createEmptyBorder();

  public static final Border etchedBorder =
    BorderFactory.createEtchedBorder();

  public static final Border loweredBorder =
    BorderFactory.createLoweredBevelBorder();

  /**
   * The same instance as emptyBorder, so noBorder == emptyBorder is true.
   */
  public static final Border noBorder = emptyBorder;

  public static final Border raisedBorder =
    BorderFactory.createRaisedBevelBorder();

}     //-- Borders ----------------------------------------------------------------
