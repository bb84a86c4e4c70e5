/** 
 * Template
 *
 * utilities which allow you to substitute regular expressions
 * to obtain a new string.
 *
 **/
public class Template {
	
  /**
   * getFromTemplate
   *
   * generates a string from an original string in which the regular
   * expression has been replaced with the supplied value.
   *
   * @param template template string to work on.
   * @param delimiter regular expression to look for and replace
   * @param value value to replace the regular expression with
   *
   * @return the new template that you asked for, or null if it failed
   */
  public static String getFromTemplate(String template, String delimiter, String value) {
    String newTemplate = null;
     
    try {
      // replace the delimiters with the value
      newTemplate = template.replaceAll(delimiter, java.util.regex.Matcher.quoteReplacement(value));
    } catch (Exception ex) {
    }
    
    return newTemplate;
  }
}
