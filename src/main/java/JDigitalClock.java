import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The formatters and the calendar are static, so every clock instance shares the same ones.
 */
public final class JDigitalClock extends JPanel
{
	// *************************************************************************
	//  CONSTANTS
	// *************************************************************************

	// Date and time formats and the font for the clock.
	private static final SimpleDateFormat dateFormatter =
			new SimpleDateFormat("EEE, MMM-dd, yyyy");
	/**
	 * 12-hour time with an AM/PM marker, such as 03:07:09 PM.
	 */
	private static final SimpleDateFormat timeFormatter =
			new SimpleDateFormat("hh:mm:ss a");
	private static final Font clockFont =
			new Font("Courier", Font.PLAIN, 8);


	// *************************************************************************
	//  STATIC FIELDS
	// *************************************************************************

	// Calendar holding the current time, shared by all clocks.
	private static Calendar clock = Calendar.getInstance();


	// *************************************************************************
	//  FIELDS
	// *************************************************************************

	// Components.
	private JLabel currentDateField = null;
	private JLabel currentTimeField = null;

	// Strings and timer for the digital clock.
	private String currentDate = "";
	private String currentTime = "";
	private Timer timer;


	// *************************************************************************
	//  CONSTRUCTORS
	// *************************************************************************

	/**
	 * Constructs a digital clock by using yellow for the text and black for the
	 * background.
	 */
	public JDigitalClock()
	{
		this(Color.yellow);
	}

	/**
	 * Constructs a digital clock by using the foreground color for the text
	 * and black for the background.
	 *
	 * @param  foreground  the foreground color for the digital clock.
	 */
	public JDigitalClock(Color foreground)
	{
		super();

		setLayout(new BorderLayout(0, 0));
		setFont(clockFont);
		setBorder(Borders.emptyBorder);
		setBackground(Color.black);
		setForeground(Color.yellow);

		// Initialize the clock.
		clock.setTime(new Date());

		// Create the GUI.

		GridPanel panel = new GridPanel(2, 1);
		panel.setBorder(Borders.emptyBorder);
		panel.setBackground(Color.black);
		panel.setForeground(Color.white);

		// Current date.
		panel.setBorder(Borders.emptyBorder);
		// Placeholder text; updateClock below replaces it before the constructor returns.
		currentDateField = panel.addLabel("Jan 12, 2004");
		currentDateField.setBorder(Borders.emptyBorder);
		currentDateField.setBackground(Color.black);
		currentDateField.setForeground(foreground);

		// Current time.
		currentTimeField = panel.addLabel("12:23:23");
		currentTimeField.setBorder(Borders.emptyBorder);
		currentTimeField.setBackground(Color.black);
		currentTimeField.setForeground(foreground);

		add(panel, BorderLayout.CENTER);

		// Update the date and time of the JLabels, then start the timer to
		// update them every second.
		updateClock();
		// A Swing Timer fires on the event dispatch thread, here every 1000 ms, so the labels are
		// updated there. It is started within the constructor, so callers need not call start().
		timer = new Timer(1000,
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						updateClock();
					}
				});
		start();
	}


	// *************************************************************************
	//  INSTANCE METHODS
	// *************************************************************************

	/**
	 * Starts the timer.
	 */
	public void start()
	{
		timer.start();
	}

	/**
	 * Stops the timer.
	 */
	public void stop()
	{
		// The timer can be restarted with start(); until then the labels keep the last time shown.
		timer.stop();
	}

	/**
	 * <p>Updates the date and time labels to the current time.</p>
	 *
	 * <p>This method is called from the constructor and on every clock
	 * timer event.</p>
	 */
	public void updateClock()
	{
		// Any exception is swallowed, so a failed update leaves the previous text and the timer
		// keeps ticking.
		try
		{
			clock.setTime(new Date());
			Date d = clock.getTime();

			// Update the date and day-of-the-week field.
			String nextDate = dateFormatter.format(d);
			// A leading <html> makes JLabel render the text as HTML, which gives bold text.
			currentDateField.setText("<html><b>"+nextDate+"</b></html>");

			// Update the time field.
			String nextTime = timeFormatter.format(d);
			currentTimeField.setText("<html><b>"+nextTime+"</b></html>");
		}
		catch (Exception ex)
		{
		}
	}
}
