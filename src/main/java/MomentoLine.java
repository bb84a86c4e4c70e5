/**
 * Builds text in tag=value form, breaking long content onto further lines that each begin with the
 * tag and "=". append adds raw text, appendString splits a string into fixed-width chunks and
 * appendToken moves a whole token to a new line, and toString gives the result.
 */
public class MomentoLine
{
    String tag = "";
    StringBuffer buffer = new StringBuffer(80);
    
    public MomentoLine(String tag)
    {
        this.tag = tag;
        buffer.append(tag);
        buffer.append("=");
    }
    
    public void append(String newToken) 
    {
        buffer.append(newToken);
    }
    
    public void appendString(String newString)
    {
        // With tag "ab" each chunk is 76 characters, so a 100-character string becomes 76
        // characters, a newline and "ab=", then the last 24.
        final int MAX_NAME_LENGTH = 80 - (tag.length() + 2);
        int start = 0;
        int end = 0;
        while (start < newString.length()) 
        {
            end = start + MAX_NAME_LENGTH;
            if (newString.length() < end)
            {
                end = newString.length();
                buffer.append(newString.substring(start, end));
                start = end;
            }
            else 
            {
                buffer.append(newString.substring(start, end));
                start = end;
            }
            // A new tag line is started only while text remains, so the last chunk is not followed
            // by an empty tag line.
            if (start < newString.length())
            {
                buffer.append("\n");
                buffer.append(tag);
                buffer.append("=");
            }
        }
    }

    public void appendToken(String newToken)
    {
        // length() counts the whole buffer, earlier lines included; past 78 the token goes unsplit
        // onto a new tag line.
        if ((length() + newToken.length()) > 78)
        {
            // Append a new line with the tag
            buffer.append("\n");
            buffer.append(tag);
            buffer.append("=");
        }
        // Append the token
        buffer.append(newToken);
    }

    public int length()
    {
        return buffer.length();
    }

    public String toString()
    {
        return buffer.toString();
    }
}
