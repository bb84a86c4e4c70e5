/**
 * Something that can be sent as an email.
 */
public interface Emailable {

  /** Mails it from the address, through the SMTP host of the settings. */
  public boolean email(String from, String subject);

  /** Mails it from the address, through the given SMTP host. */
  public boolean email(String host, String from, String subject);

  /** Mails the given HTML in its place. */
  public boolean emailHtml(String host, String from, String subject, String html);
}
