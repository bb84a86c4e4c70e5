/**
 * Character classes of the ASCII set.
 */
public class ASCIICharacter {

  /** True for the printable characters, space to tilde. */
  public static boolean isPrint(char ch) {
    // Covers space through tilde only; tab, newline and DEL fall outside.
    return ch >= ' ' && ch <= '~';
  }
}
