/*
 * Validates email addresses and mails plain-text notices to a fixed vendor address through
 * JavaMail. The three notice methods differ only in the verb phrase they pass to sendNotice, which
 * builds the subject and body and calls send with the user's address as sender. send copies the
 * system properties into a new session, so a given host applies only to that one message.
 */
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends the notices of trials, newsletter requests and registrations to the
 * vendor, through the SMTP host that the mail.smtp.host and mail.smtp.port
 * settings name.
 */
public class Emailer {

    public static final String VENDOR_ADDRESS = "registration@vendor.example";

    /** True for an address of the form name@domain.tld. */
    public static boolean isValidEmailAddress(String address) {
        boolean valid = false;
        try {
            new InternetAddress(address, true);
            int at = address.indexOf('@');
            valid = at > 0 && address.indexOf('.', at) > at + 1 && !address.endsWith(".");
        } catch (Exception e) {
        }
        return valid;
    }

    public static boolean sendTryingEmail(String name, String email, String applicationName) {
        return sendNotice(name, email, applicationName, "is trying");
    }

    public static boolean sendNewsletterRequestedEmail(String name, String email, String applicationName) {
        return sendNotice(name, email, applicationName, "requests the newsletter of");
    }

    public static boolean sendRegistrationEmail(String name, String email, String applicationName) {
        return sendNotice(name, email, applicationName, "registered");
    }

    private static boolean sendNotice(String name, String email, String applicationName, String what) {
        StringBuffer text = new StringBuffer();
        text.append(name);
        text.append(" <");
        text.append(email);
        text.append("> ");
        text.append(what);
        text.append(" ");
        text.append(applicationName);
        text.append(".\n");
        // Example: name "Ann", verb "registered" and application "X" give the subject "X: Ann
        // registered" and a body of "Ann <her address> registered X." ending in a newline.
        return send(null, email, VENDOR_ADDRESS, applicationName + ": " + name + " " + what, text.toString(),
                "text/plain");
    }

    /**
     * Sends a message; a host given overrides the mail.smtp.host setting.
     *
     * @return true if it was sent
     */
    public static boolean send(String host, String from, String to, String subject, String text, String type) {
        boolean sent = false;
        try {
            Properties properties = new Properties();
            // Starting from a copy keeps the host override out of the global system properties.
            properties.putAll(System.getProperties());
            // A null or blank host leaves whatever mail.smtp.host the system properties hold.
            if (host != null && host.trim().length() > 0)
                properties.put("mail.smtp.host", host.trim());
            MimeMessage message = new MimeMessage(Session.getInstance(properties));
            message.setFrom(new InternetAddress(from));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            message.setSubject(subject);
            message.setSentDate(new Date());
            message.setContent(text, type);
            // Any failure, from a bad address to an unreachable host, is logged to the debug
            // output and reported as false.
            Transport.send(message);
            sent = true;
        } catch (Exception e) {
            DebugTools.debugOut(e);
        }
        return sent;
    }
}
