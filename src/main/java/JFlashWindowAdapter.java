/*
 * Routes a window-closing event to adaptee.windowClosing, passing null instead of the received
 * event.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JFlashWindowAdapter extends WindowAdapter {

    FlashgameZ adaptee;
	private final FlashgameZ owner;

    JFlashWindowAdapter(FlashgameZ flashgameZ, FlashgameZ adaptee)
    {
        owner = flashgameZ;
		this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent event)  {
        adaptee.windowClosing(null);
    }
}
