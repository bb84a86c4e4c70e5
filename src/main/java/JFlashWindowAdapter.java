import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JFlashWindowAdapter extends WindowAdapter {

    FlashgameZ adaptee;
	private final FlashgameZ owner;

    JFlashWindowAdapter(FlashgameZ flashgameZ, FlashgameZ adapteeParameter)
    {
        owner = flashgameZ;
		adaptee = adapteeParameter;
    }

    public void windowClosing(WindowEvent event)  {
        adaptee.windowClosing(null);
    }
}
