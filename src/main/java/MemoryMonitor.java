/**
 * Background thread that repeatedly calls System.gc() and then sleeps, until it is interrupted;
 * the constructor picks delay1 or delay2 as the sleep length based on useFirstDelay.
 */
class MemoryMonitor extends Thread {
    private Runtime runtime = null;
	private boolean cancel = false;
	private int sleepDelay = 1000;
	private long oneMeg = 1024 * 1024;

	/** Constructor used to set the proper delay */
	public MemoryMonitor (boolean useFirstDelay, int delay1, int delay2) {
		if (useFirstDelay)
			this.sleepDelay = delay1;
		else
			this.sleepDelay = delay2;
		this.runtime = Runtime.getRuntime ();
	}
	
	public void run() {
		while (cancel == false) {
	        // Call the garbage collector
	        try {
		        System.gc();
	            sleep(sleepDelay);
	        } catch (InterruptedException exception) {
	        	// An interrupt is the only way the shown code ends this loop.
	        	cancel = true;
	        }
		}   
	}
}
