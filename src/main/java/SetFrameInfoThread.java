/**
 * Thread that refreshes the frame info and control states every second.
 */
class SetFrameInfoThread extends Thread {
	private final FlashgameZ owner;
  public SetFrameInfoThread(FlashgameZ flashgameZ) {
    owner = flashgameZ;
  }

  public void run() {
    while (true) {
      // Nothing is refreshed until a player exists; polling goes on meanwhile.
      if (FlashgameZ.getFlashPlayer(owner) != null) {
        FlashgameZ.refreshFrameInfo(owner);
        owner.setControlStates();
      }

      try {
        // Interrupts are swallowed, so interrupting never ends this loop.
        Thread.sleep(1000);
      } catch (InterruptedException iex) {
      }
    }
  }
}
