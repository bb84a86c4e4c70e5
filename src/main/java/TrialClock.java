import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * TrialClock - days left clock
 *
 **/
public class TrialClock extends JPanel {
  // calendars
  private static Calendar nowCalendar = null; // now
  private static Calendar startCalendar = null; // start
  private static Calendar endCalendar = null; // end

  // trial days of the trial period
  private static int days = 30;

  // days left label
  private JLabel daysLeftLabel = null;

  // parent window and trial dialog
  private JFrame parent = null;
  private TrialDialog trialDialog = null;

  /**
   * TrialClock - default constructor
   **/
  public TrialClock() {}

  /**
   * TrialClock
   *
   * @param parent parent JFrame
   * @param trialDialog nag dialog
   * @param startDateFilename file whose last-modified time marks the trial start date
   **/
  public TrialClock(JFrame parent, TrialDialog trialDialog, String startDateFilename) {
    this.parent = parent;
    this.trialDialog = trialDialog;

    // border layout
    setLayout(new BorderLayout());
    setBackground(Color.black);
    setForeground(Color.yellow);

    // days left label
    daysLeftLabel = new JLabel("");
    daysLeftLabel.setFont(new Font("Arial", Font.BOLD, 9));
    daysLeftLabel.setBackground(Color.black);
    daysLeftLabel.setForeground(Color.yellow);
    add(daysLeftLabel, BorderLayout.CENTER);

    File startDateFile = new File(startDateFilename);
    long lastModified = startDateFile.lastModified();
    Date startDate = new Date(lastModified);
    startCalendar = Calendar.getInstance();
    startCalendar.setTime(startDate);

    nowCalendar = Calendar.getInstance();
    nowCalendar.setTime(new Date());

    // let's go set up the end date (start date + trial period)
    endCalendar = Calendar.getInstance();
    endCalendar.setTime(startDate);
    endCalendar.add(Calendar.DAY_OF_MONTH, days);

    new DaysLeftThread().start();
  }

  /**
   * DaysLeftThread - thread which counts down the days left
   *
   **/
  class DaysLeftThread extends Thread {

    public DaysLeftThread() {}

    public void run() {
      // displayString
      StringBuffer displayString = new StringBuffer();
      String singular = null;
      String plural = null;
      int lastDaysLeft = -1;

      while (true) {
        try {
          // set now time
          nowCalendar.setTime(new Date());

          // the trial has expired...
          if (nowCalendar.after(endCalendar) == true) {
            trialDialog.trialExpired(trialDialog);
            break;
          } else {
            // display the label
            int daysLeft = getDaysLeft();

            displayString.setLength(0);
            displayString.append("<html>&nbsp;&nbsp;<b>TRIAL COPY&nbsp;&nbsp;You have ");
            displayString.append(daysLeft);
            displayString.append(" day");
            if (daysLeft > 1) {
              displayString.append("s");
            }
            displayString.append(" left.</b></html>");

            // compare with the last
            if (daysLeft != lastDaysLeft) {
              lastDaysLeft = daysLeft;
              daysLeftLabel.setText(displayString.toString());
            }
          }

          // sleep
          sleep(1000);
        } catch (InterruptedException e) {}
      }
    }
  }

  /**
   * getDays - gets how many days you get to try Mi-Tunes.
   *
   * @return how many  days you get to try Mi-Tunes
   **/
  public static int getDays() {
    return TrialClock.days;
  }

  /**
   * setDays - sets the trial period of the user in days
   *
   * @param days the number of days in the trial period
   **/
  public static void setDays(int days) {
    TrialClock.days = days;
  }

  /**
   * getDaysLeft - gets how many days left the trial has
   *
   * @return get how many days left for the trial period
   **/
  public int getDaysLeft() {
    int month = nowCalendar.get(Calendar.MONTH);
    int dayOfMonth = nowCalendar.get(Calendar.DAY_OF_MONTH);
    int daysInMonth = 0;
    int nowDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
    int endDayOfYear = endCalendar.get(Calendar.DAY_OF_YEAR);
    int nowYear = nowCalendar.get(Calendar.YEAR);
    int endYear = endCalendar.get(Calendar.YEAR);
    
    // get the number of days in this month
    if (month == 0) {
      daysInMonth = 31; 
    } else if (month == 1) {
      daysInMonth = 28; 
    } else if (month == 2) {
      daysInMonth = 31; 
    } else if (month == 3) {
      daysInMonth = 30; 
    } else if (month == 4) {
      daysInMonth = 31; 
    } else if (month == 5) {
      daysInMonth = 30; 
    } else if (month == 6) {
      daysInMonth = 31; 
    } else if (month == 7) {
      daysInMonth = 31; 
    } else if (month == 8) {
      daysInMonth = 30; 
    } else if (month == 9) {
      daysInMonth = 31; 
    } else if (month == 10) {
      daysInMonth = 30; 
    } else if (month == 11) {
      daysInMonth = 31; 
    }

    if (endDayOfYear < nowDayOfYear && 
        endYear > nowYear) {
      endDayOfYear += ((daysInMonth-dayOfMonth) + nowDayOfYear + 1);
    }

    // calulate
    int daysLeftDiff = endDayOfYear - nowDayOfYear;
		
    // days left can never be higher than the specified trial period
    if (daysLeftDiff > days) {
      daysLeftDiff = days;
    }
		
    return daysLeftDiff;
  }
}
