import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JFlashWindowAdapter extends WindowAdapter {

    FlashgameZ adaptee;
	private final FlashgameZ owner;

    JFlashWindowAdapter(FlashgameZ FlashgameZParameter, FlashgameZ adapteeParameter)
    {
        owner = FlashgameZParameter;
		adaptee = adapteeParameter;
    }

    public void windowClosing(WindowEvent event)  {
        adaptee.windowClosing(null);
    }
}
