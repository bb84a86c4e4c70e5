class LoadCatalogThread extends Thread {

	private final FlashgameZ owner;
  public LoadCatalogThread(FlashgameZ flashgameZ) {
    owner = flashgameZ;
  }

  public void run() {
    try {
      // Load the address list
      owner.loadList(true);
      // Write the address list to disk
      owner.saveAddressListToDisk();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Runs even after loading or saving threw an exception, so the owner still hears back.
    owner.catalogLoaded();
  }
}
