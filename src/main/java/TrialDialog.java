/*
 * Shows a modal start-up dialog that lets the user quit, try, buy or activate the application.
 * Activation state lives in static fields shared by every instance and the static helpers. The
 * constructor builds the form, then reads a saved key from disk and checks it through
 * activateProduct. A key that passes turns the trial property off, so the dialog disposes itself
 * without ever appearing. Otherwise it is shown modally, so the constructor returns only when a
 * button or the window close disposes it; activating writes the user ID and key to a file that
 * loadKeyFromDisk reads back on the next start.
 */
import com.renvenia.embrowser.WebSiteDialog;
import com.renvenia.jwebserver.JWebServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Listens to its own buttons and its newsletter checkbox; actionPerformed tells them apart by
 * comparing the event source with the stored fields.
 */
public class TrialDialog
        extends JDialog
        implements ActionListener {
    /**
     * Opened by buyProduct when the Buy button is clicked.
     */
    public static final String BUY_URL = "http://www.vendor.example/html/product_catalog.html#iplayanywhere";
    public static final String BUY_DUPEELIMINATOR_URL = "http://www.vendor.example/html/product_catalog.html#dupeeliminator";
    public static final String TRYBUY_MYREPORTS_URL = "http://www.vendor.example/html/my_reports_help.html";
    public static final String TRYBUY_PODCASTREMOTE_URL = "http://www.vendor.example/html/podcast_remote_help.html";
    private JFrame parent = null;
    private JButton noThanksButton = null;
    private JButton tryButton = null;
    private JButton buyButton = null;
    private JButton activateButton = null;
    private JButton pasteFromClipboardButton = null;
    private JButton tickButton = null;
    private JTextField activateUserIDTextField = null;
    private JTextField activateEmailTextField = null;
    private JTextField activateKeyTextField = null;
    private JCheckBox newsletterRequestedCheckbox = null;
    private String applicationTitle = null;
    /**
     * Built with this dialog and the canonical file name, but placed in the form only when
     * GoToMyITunes.allowTrial is set.
     */
    private TrialClock trialClock = null;
    /**
     * Outcome flags read after the modal dialog closes; trial() ends the program when isNoThanks
     * is still set.
     */
    private boolean isNoThanks = false;
    private boolean isTry = false;
    private boolean isBuy = false;
    private boolean activateOnly = false;
    /**
     * Set through trialExpired(TrialDialog); the countdown thread checks it once a second and,
     * when it is set, stops early and marks the dialog as No Thanks.
     */
    private boolean trialExpired = false;
    /**
     * Mirrors the checkbox; the Try, Buy and Activate handlers send the newsletter email only
     * while it is set.
     */
    private boolean newsletterRequested = false;
    private static final String MESSAGE_TRIAL =
            "We appreciate your trust in downloading our product and hope you enjoy your trial version of our\n"
                    + "software application.  Please view the program help and visit us online for our product catalog.\n\n"
                    + "After the trial period you must buy it or remove it from your computer.\n\n"
                    + "If you have paid for the product and received an activation number "
                    + "from VENDOR.EXAMPLE, please\n"
                    + "enter your name and activation number here EXACTLY as they appear in the instructions.";
    private static final String WARNING =
            "<html>Warning: this computer program is protected by copyright law and international<br>"
                    + "treaties.  Unauthorized reproduction of it may result in severe civil and criminal<br>"
                    + "penalties, and will be prosecuted to the maximum extent possible under the law.</html>";
    private static final String FILE_DIR = "config";
    private static final String KEY_PHRASE = "REPLACE_WITH_KEY_PHRASE";
    public static final String FILE_ACTIVATE_EXTENSION = ".key";
    /**
     * Relative to the working directory, so the key file is found only when the program runs from
     * the same folder; with '/' as separator this is ./config/.
     */
    public static final String FILE_ACTIVATE_DIR = "." + File.separator + FILE_DIR + File.separator;
    /**
     * Resolves to ./config/activate.key on a '/' system; saveKeyToDisk and loadKeyFromDisk both
     * use this one path.
     */
    private static final String FILE_KEY = FILE_ACTIVATE_DIR + "activate" + FILE_ACTIVATE_EXTENSION;
    /**
     * Static, so each new dialog overwrites it; if getCanonicalPath fails it keeps the value from
     * an earlier dialog, or null for the first one.
     */
    private static String filename = null;
    /**
     * Seconds the countdown keeps No Thanks and Try disabled in the full layout.
     */
    private static int buttonDelay = 6;
    /**
     * Shared by all instances and the static methods: loadKeyFromDisk and the Activate handler
     * fill these, and saveKeyToDisk writes the user ID from here.
     */
    private static String activateUserID = null;
    private static String activateEmail = null;
    private static String activateKey = null;
    /**
     * Starts true only when the live property is set; after that it takes the result of each check
     * of a key read from disk and is set by a successful Activate click.
     */
    private static boolean isActivate = false;

    static {
        // Runs once when the class loads: without a live system property the program starts in
        // trial mode, which isTrial reports until activateProduct sets the property to false.
        if (System.getProperty("live") == null) {
            System.setProperty("trial", "true");
        } else {
            isActivate = true;
        }
    }

    public TrialDialog() {
    }

    /**
     * nameString names the file handed to TrialClock, message fills the read-only text area, and
     * activateOnly picks which buttons are built.
     */
    public TrialDialog(JFrame frame, String title, String applicationTitle, String message, String nameString,
                       ImageIcon image, boolean activateOnly) {
        super(frame, true);
        this.activateOnly = activateOnly;
        setTitle(title);
        this.parent = frame;
        this.applicationTitle = applicationTitle;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        try {
            // The canonical form resolves relative parts such as '..' before the path reaches
            // TrialClock.
            filename = new File(nameString).getCanonicalPath();
        } catch (IOException e) {
        }
        JPanel upperPanel = new JPanel(new BorderLayout());
        upperPanel.setBorder(Borders.emptyBigPaddedBorder);
        getContentPane().add(upperPanel);
        JPanel subPanel = new JPanel(new BorderLayout());
        JTextArea textArea = new JTextArea(message, 8, 60);
        textArea.setFont(new Font("Helvetica", 0, 12));
        textArea.setBackground(getBackground());
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        JScrollPane scrollPane = new JScrollPane(textArea, 20, 30);
        scrollPane.setBorder(Borders.emptyBorder);
        subPanel.add(scrollPane, BorderLayout.CENTER);

        JPanel subPanel3 = new JPanel(new BorderLayout());

        // Two rows: name and email first, then the activation key with its paste button.
        JPanel subPanel2 = new JPanel(new GridLayout(2, 1));
        JPanel subPanel4 = new JPanel(new FlowLayout());
        subPanel4.add(new JLabel("*Name:"));
        activateUserIDTextField = new JTextField("", 30);
        subPanel4.add(activateUserIDTextField);

        JLabel label = new JLabel("*Email:");
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        subPanel4.add(label);
        activateEmailTextField = new JTextField("", 30);
        subPanel4.add(activateEmailTextField);
        subPanel2.add(subPanel4);

        JPanel subPanel5 = new JPanel(new FlowLayout());
        subPanel5.add(new JLabel("*Activation #"));
        activateKeyTextField = new JTextField("", 50);
        subPanel5.add(activateKeyTextField);
        pasteFromClipboardButton = new JButton("Paste from clipboard");
        pasteFromClipboardButton.addActionListener(this);
        subPanel5.add(pasteFromClipboardButton);
        subPanel2.add(subPanel5);

        subPanel3.add(subPanel2, BorderLayout.NORTH);

        JPanel subPanel6 = new JPanel(new FlowLayout());
        subPanel6.setBackground(Color.black);
        subPanel6.setForeground(Color.yellow);
        newsletterRequestedCheckbox = new JCheckBox("I want to receive the iPlaywnere for iTunes newsletter");
        newsletterRequestedCheckbox.setBackground(Color.black);
        newsletterRequestedCheckbox.setForeground(Color.yellow);
        subPanel6.add(newsletterRequestedCheckbox);
        newsletterRequestedCheckbox.addActionListener(this);

        subPanel3.add(subPanel6, BorderLayout.CENTER);

        subPanel3.setBackground(Color.black);
        subPanel3.setForeground(Color.yellow);
        trialClock = new TrialClock(frame, this, filename);
        // The cast requires the frame to be a GoToMyITunes; any other frame throws
        // ClassCastException here, and trial() then returns null.
        GoToMyITunes goToMyITunes = (GoToMyITunes) frame;
        // allowTrial is static, so the clock shows only when the main window allows a trial.
        if (GoToMyITunes.allowTrial) {
            subPanel3.add(trialClock, BorderLayout.WEST);
        }
        JLabel warning = new JLabel(WARNING);
        warning.setBackground(Color.black);
        warning.setForeground(Color.white);
        warning.setHorizontalAlignment(SwingConstants.CENTER);
        subPanel3.add(warning, BorderLayout.SOUTH);
        subPanel.add(subPanel3, BorderLayout.SOUTH);
        upperPanel.add(subPanel, BorderLayout.SOUTH);
        ImagePanel LeftImagePanel = new ImagePanel(image);
        LeftImagePanel.setBorder(Borders.emptyBorder);
        upperPanel.add(LeftImagePanel, BorderLayout.CENTER);

        // Ten grid rows leave room below the five button panels of the full layout or the three of
        // the activate-only layout.
        JPanel buttonsTemplatePanel = new JPanel(new GridLayout(10, 1));
        // The full layout starts with No Thanks and Try disabled until the countdown ends; the
        // activate-only layout puts Buy first and enables Try at once.
        if (!activateOnly) {
            ButtonPanel noThanksButtonPanel = new ButtonPanel();
            noThanksButton = noThanksButtonPanel.add("No Thanks", 'N', "Click to say no thanks.", this);
            noThanksButton.setEnabled(false);
            buttonsTemplatePanel.add(noThanksButtonPanel);

            ButtonPanel tryButtonPanel = new ButtonPanel();
            tryButton = tryButtonPanel.add("Try", 'T', "Click to try this product.", this);
            tryButton.setEnabled(false);
            buttonsTemplatePanel.add(tryButtonPanel);

            ButtonPanel buyButtonPanel = new ButtonPanel();
            buyButton = buyButtonPanel.add("Buy", 'B', "Click to buy this product.", this);
            buttonsTemplatePanel.add(buyButtonPanel);
        } else {
            ButtonPanel buyButtonPanel = new ButtonPanel();
            buyButton = buyButtonPanel.add("Buy", 'B', "Click to buy this product.", this);
            buttonsTemplatePanel.add(buyButtonPanel);

            ButtonPanel tryButtonPanel = new ButtonPanel();
            tryButton = tryButtonPanel.add("Try", 'T', "Click to try this product.", this);
            tryButton.setEnabled(true);
            buttonsTemplatePanel.add(tryButtonPanel);
        }

        ButtonPanel activateButtonPanel = new ButtonPanel();
        activateButton = activateButtonPanel.add("Activate", 'A', "Click to activate this product.", this);
        buttonsTemplatePanel.add(activateButtonPanel);

        // tickButton is an empty, borderless button used as the countdown label, so it exists only
        // in the full layout, where the countdown thread runs.
        if (!activateOnly) {
            ButtonPanel noButtonPanel = new ButtonPanel();
            tickButton = noButtonPanel.add("", 'T', "", this);
            tickButton.setBorder(Borders.emptyBorder);
            tickButton.setFocusable(true);
            buttonsTemplatePanel.add(noButtonPanel);
        }

        upperPanel.add(buttonsTemplatePanel, BorderLayout.EAST);
        // A saved key is checked before anything is shown; with no user ID or email passed, no
        // registration email is sent, and on success the key is written back to disk.
        activateKey = loadKeyFromDisk();
        if (activateKey != null) {
            isActivate = activateProduct(applicationTitle, null, null, activateKey);
            if (isActivate)
                isNoThanks = false;
        }
        // A passing key, or a live property, means no trial, so the dialog is disposed unseen and
        // the constructor returns.
        if (!isTrial()) {
            dispose();
            return;
        }
        pack();
        Tools.centerDialog(frame, this);
        // The activate-only layout has no countdown, so Activate is enabled at once.
        if (!activateOnly)
            new ButtonsEnabledDelayThread(buttonDelay).start();
        else
            activateButton.setEnabled(true);
        activateUserIDTextField.requestFocus();
        // The modal show() blocks here until a handler or the window close disposes the dialog, so
        // callers read the outcome flags only afterwards.
        show();
    }

    /**
     * Checks a saved key without building a dialog, using a fixed application name;
     * JWebServer.setAllowTrial(true) is called whenever a key file was read, whether or not it
     * passed, and any exception is only printed.
     */
    public static void checkActivation() {
        try {
            activateKey = loadKeyFromDisk();
            if (activateKey != null) {
                isActivate = activateProduct("iPlayAnywhere for iTunes", null, null, activateKey);
                JWebServer.setAllowTrial(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only after the dialog closes; if the user chose No Thanks, or the countdown saw the
     * trial expire, the JVM exits with status -1. Closing the window without a choice leaves
     * isNoThanks false, so the program goes on, and an exception during construction leaves a null
     * result.
     */
    public static TrialDialog trial(JFrame frame, String applicationName, String dd, ImageIcon image,
                                    boolean activateOnly) {
        TrialDialog trialDialog = null;
        try {
            trialDialog =
                    new TrialDialog(frame, "Trial for " + applicationName, applicationName, MESSAGE_TRIAL, dd, image,
                            activateOnly);
            if (trialDialog.isNoThanks()) {
                System.exit(-1);
            }
        } catch (Exception localException) {
        }
        return trialDialog;
    }

    /**
     * Only sets the flag; the countdown thread reacts on its next pass.
     */
    public void trialExpired(TrialDialog dialog) {
        trialExpired = true;
    }

    public TrialClock getTrialClock() {
        return trialClock;
    }

    public boolean isNoThanks() {
        return isNoThanks;
    }

    public boolean isTry() {
        return isTry;
    }

    public boolean isBuy() {
        return isBuy;
    }

    /**
     * Static, so it reports the last key check for the whole program rather than for one dialog.
     */
    public static boolean isActivated() {
        return isActivate;
    }

    public static String getActivateUserID() {
        return activateUserID;
    }

    public static String getActivateKey() {
        return activateKey;
    }

    public void noThanksProduct(String applicationName) {
        Tools.displayMessage(parent, "Thanks for looking at " + applicationName);
    }

    public void buyProduct(String applicationName) {
        Tools.displayMessage(parent,
                "Thanks for being interested in buying " + applicationName + ".  Sending you to our web site...");
        WebSiteDialog.showWebSiteUsingIE(BUY_URL);
    }

    public void tryProduct(String applicationName) {
        Tools.displayMessage(parent, "Thanks for choosing to try " + applicationName);
    }

    /**
     * Returns true only when the decoded key matches the application name plus KEY_PHRASE; a key
     * that fails to decode, or any other exception, gives false with the trace printed. On success
     * it turns the trial property off, saves the key and sends a registration email only when an
     * email address is given.
     */
    public static boolean activateProduct(String applicationName, String userID, String emailAddress, String activateKey) {
        boolean success = false;
        try {
            String unb64em = null;
            // the key is valid when it Base64-decodes to the application name followed by the key phrase
            unb64em = Tools.b64Decode(activateKey);
            Tools.b64Encode(applicationName + KEY_PHRASE);
            // equalsIgnoreCase lets a key pass when its decoded text differs from the expected
            // text only in letter case.
            if (unb64em.equalsIgnoreCase(applicationName + KEY_PHRASE)) {
                System.setProperty("trial", "false");
                // Writes the static activateUserID, which the Activate handler and loadKeyFromDisk
                // both set beforehand; a failed save does not change the result.
                saveKeyToDisk(activateKey);
                JWebServer.setAllowTrial(true);
                if (emailAddress != null)
                    Emailer.sendRegistrationEmail(userID, emailAddress, applicationName);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * True only when the trial property equals true in any letter case; an unset property, as when
     * live is given, counts as not a trial.
     */
    public static boolean isTrial() {
        boolean isTrial = false;
        String trialText = System.getProperty("trial");
        if ((trialText != null) && ("TRUE".equalsIgnoreCase(trialText))) {
            isTrial = true;
        }
        return isTrial;
    }

    /**
     * Counts down once a second on the empty tickButton, then enables the buttons; it is started
     * only in the full layout, since tickButton is null otherwise.
     */
    class ButtonsEnabledDelayThread extends Thread {
        private int seconds = 0;

        public ButtonsEnabledDelayThread(int seconds) {
            this.seconds = seconds;
        }

        public void run() {
            StringBuffer buffer = new StringBuffer();
            // seconds-- tests the old value: from 6 the loop runs six times, showing (5 seconds)
            // down to (1 second) and then an empty label after the sixth second.
            while ((!trialExpired) && (seconds-- > 0)) {
                try {
                    Thread.sleep(1000L);
                    buffer.setLength(0);
                    if (seconds > 0) {
                        buffer.append("(");
                        buffer.append(seconds);
                        buffer.append(" second");
                        if (seconds > 1) {
                            buffer.append("s");
                        }
                        buffer.append(")");
                    }
                    tickButton.setText(buffer.toString());
                } catch (InterruptedException e) {
                }
            }
            // An expired trial forces No Thanks: the key field shows the notice, Try stays
            // disabled, and closing the dialog any way but a successful activation makes trial()
            // end the program.
            if (trialExpired) {
                isNoThanks = true;
                activateKeyTextField.setText("TRIAL EXPIRED!");
                if (!activateOnly) {
                    noThanksButton.setEnabled(true);
                    tryButton.setEnabled(false);
                }
            } else if (!activateOnly) {
                noThanksButton.setEnabled(true);
                tryButton.setEnabled(true);
            }
            // Buy and Activate end enabled in every case, expiry included.
            activateButton.setEnabled(true);
            buyButton.setEnabled(true);
        }
    }

    /**
     * Branches that return early keep the modal dialog open for a correction; the others record
     * the choice in the flags and dispose the dialog, which lets the constructor return.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == noThanksButton) {
            isNoThanks = true;
            noThanksProduct(applicationTitle);
            dispose();
        } else if (source == tryButton) {
            try {
                String name = activateUserIDTextField.getText();
                String email = activateEmailTextField.getText();
                // Email is optional for Try, but if given it must be valid; a blank name is sent
                // as '?'.
                if (email.trim().length() > 0) {
                    if (!Emailer.isValidEmailAddress(email)) {
                        Tools.displayErrorMessage(parent, "Please enter your email address.");
                        activateEmailTextField.requestFocus();
                        return;
                    }
                    if (name.trim().length() == 0) {
                        name = "?";
                    }
                    Emailer.sendTryingEmail(name, email, applicationTitle);
                    if (newsletterRequested)
                        Emailer.sendNewsletterRequestedEmail(name, email, applicationTitle);
                } else if (newsletterRequested) {
                    Tools.displayErrorMessage(parent, "To receive the newsletter you must enter your email address.");
                    activateEmailTextField.requestFocus();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isNoThanks = false;
            isTry = true;
            tryProduct(applicationTitle);
            dispose();
        } else if (source == buyButton) {
            isBuy = true;
            // Buy reads no text fields: the newsletter email uses the static user ID and email
            // from the last Activate click or the key file.
            if (newsletterRequested)
                Emailer.sendNewsletterRequestedEmail(activateUserID, activateEmail, applicationTitle);
            buyProduct(applicationTitle);
            dispose();
            activateButton.setEnabled(true);
        } else if (source == activateButton) {
            // The static fields are overwritten before each check, so a rejected attempt still
            // replaces the stored user ID, email and key.
            activateUserID = activateUserIDTextField.getText();
            if (activateUserID.trim().length() == 0) {
                Tools.displayErrorMessage(parent, "Please enter a your name...");
                activateUserIDTextField.requestFocus();
                return;
            }
            activateEmail = activateEmailTextField.getText();
            // A blank address and an invalid one get the same message and focus.
            if ((activateEmail.trim().length() == 0) || (!Emailer.isValidEmailAddress(activateEmail))) {
                Tools.displayErrorMessage(parent, "Please enter your email address...");
                activateEmailTextField.requestFocus();
                return;
            }
            activateKey = activateKeyTextField.getText();
            if (activateKey.trim().length() == 0) {
                Tools.displayErrorMessage(parent, "Please enter your activation key or paste it from the clipboard...");
                activateKeyTextField.requestFocus();
                return;
            }
            // On a pass activateProduct also saves the key file with this user ID.
            boolean success = activateProduct(applicationTitle, activateUserID, activateEmail, activateKey);
            if (success) {
                ((GoToMyITunes) parent).removeTrial();
                Tools.displayMessage(parent, "Thanks for buying and activating " + applicationTitle);
                isNoThanks = false;
                isActivate = true;
                if (newsletterRequested)
                    Emailer.sendNewsletterRequestedEmail(activateUserID, activateEmail, applicationTitle);
                dispose();
            } else {
                Tools.displayErrorMessage(parent, "Your activation key is incorrect.  Please reenter...");
                activateKeyTextField.requestFocus();
            }
        } else if (source == pasteFromClipboardButton) {
            // Clipboard text replaces the key field unchecked; Activate checks it later.
            String key = ClipboardTools.getClipboardContents();
            activateKeyTextField.setText(key);
        } else if (source == newsletterRequestedCheckbox) {
            newsletterRequested = newsletterRequestedCheckbox.isSelected();
        }
    }

    /**
     * Writes the user ID and the key as two newline-ended lines, replacing any earlier file; any
     * exception, such as a missing config directory, gives false.
     */
    public static boolean saveKeyToDisk(String activateKey) {
        boolean success = false;
        try {
            DebugTools.debugOut("saving activate key to disk...");
            DebugTools.debugOut("[saveKeyToDisk] key filename: " + FILE_KEY);
            FileOutputStream fos = new FileOutputStream(new java.io.File(FILE_KEY));
            fos.write(activateUserID.getBytes());
            fos.write("\n".getBytes());
            fos.write(activateKey.getBytes());
            fos.write("\n".getBytes());
            fos.close();
            DebugTools.debugOut("Saved activation key.");
            success = true;
        } catch (Exception localException) {
        }
        return success;
    }

    /**
     * Reads at most 30000 bytes in a single read call and sets the static user ID as a side
     * effect; a missing file, or fewer than two non-blank lines, gives null.
     */
    public static String loadKeyFromDisk() {
        String activateKey = null;
        try {
            DebugTools.debugOut("loading activation key from disk...");
            FileInputStream fis = new FileInputStream(new java.io.File(FILE_KEY));
            byte[] buffer = new byte[30000];
            fis.read(buffer);
            fis.close();
            // first line is the user ID, second line the activation key
            String[] stringList = getStringList(new String(buffer), "\n");
            activateUserID = stringList[0];
            activateKey = stringList[1];
            DebugTools.debugOut("Loaded activation key.");
        } catch (Exception e) {
            activateKey = null;
        }
        return activateKey;
    }

    /**
     * Splits on every character of delimiter, trims each piece and drops blank ones, so runs of
     * delimiters give no empty entries; it returns null only when something throws, such as a null
     * text.
     */
    public static String[] getStringList(String text, String delimiter) {
        String[] array = null;
        ArrayList list = new ArrayList();
        try {
            StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
            while (tokenizer.hasMoreTokens()) {
                String str = tokenizer.nextToken().trim();
                if (str.length() == 0)
                    continue;
                list.add(str);
            }
            array = (String[]) list.toArray(new String[0]);
        } catch (Exception localException1) {
        }
        return array;
    }

    /**
     * Checks the stored static user ID, email and key through activateProduct and enables the key
     * field only when they pass, saving and mailing as activateProduct does on success.
     */
    private boolean validateKey() {
        boolean valid = false;
        try {
            activateKeyTextField.getText();
            valid = activateProduct(applicationTitle, activateUserID, activateEmail, activateKey);
        } catch (Exception localException) {
        }
        activateKeyTextField.setEnabled(valid);
        return valid;
    }
}
