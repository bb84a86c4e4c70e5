/**
 * Calls the owner's forwardGame(false) every 100 ms until cancelIt is called or the owner reports
 * its last frame. While paused it only rechecks once a second. The flags are volatile, so calls
 * from other threads take effect at the next loop check. An interrupt only cuts a sleep short, and
 * any other exception ends the thread after printing its stack trace.
 */
class FastForwardThread extends Thread {
  volatile boolean cancel;
  volatile boolean paused;
  private final FlashgameZ owner;
  public FastForwardThread(FlashgameZ flashgameZ) {
    owner = flashgameZ;
    cancel = false;
    paused = false;
  }

  public void run() {
    try {
      while (!cancel && owner.isLastFrame() != true) {
        if (paused != true) {
          owner.forwardGame(false);
        }

        try {
          if (paused != true) {
            Thread.sleep(100);
          }
          else {
            Thread.sleep(1000);
          }
        } catch (InterruptedException iex) {
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void cancelIt() {
    cancel = true;
  }

  public void pauseIt() {
    paused = true;
  }

  public void resumeIt() {
    paused = false;
  }
}
