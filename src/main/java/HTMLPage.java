/*
 * Fetches a URL with a GET or a form-encoded POST, optionally sending cookies. The response body
 * is reduced to a list of trimmed text and tag lines, with script content dropped and a few HTML
 * entities decoded. Every constructor calls init, which fills data, headers and the cookies field
 * in one pass: connect, send, read and split the body, then walk the response headers. An
 * HTTPListener gets status messages and a step call for each line read, and it can stop the read
 * early. HTMLPage is its own default listener and never stops. saveToDisk and toString only read
 * the lists that init built.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class HTMLPage implements HTTPListener
{
  /**
   * The headers from the http reponse.
   */
  public ArrayList headers = null;

  /**
   * The data from the web page.
   */
  public ArrayList data = null;

  /**
   * The http status code.
   */
  public int code = 0;

  /**
   * The local time.
   */
  public long localtime = 0;

  /**
   * The cookies sent by the server, to be sent back to it on later requests.
   */
  public ArrayList cookies = null;

  /**
   * Uses this page as its own listener, so status and step calls do nothing and the read never
   * stops early.
   */
  public HTMLPage( String urlString )
    throws
    MalformedURLException,
    IOException
  {
    init( urlString, null, this, null );
  }


  public HTMLPage( String urlString, HTTPListener listener )
    throws
    MalformedURLException,
    IOException
  {
    init( urlString, null, listener, null );
  }


  public HTMLPage( String urlString, ArrayList cookies, HTTPListener listener )
    throws
    MalformedURLException,
    IOException
  {
    init( urlString, null, listener, cookies );
  }


  public HTMLPage( String urlString, String postData )
    throws
    MalformedURLException,
    IOException
  {
    init( urlString, postData, this, null );
  }


  public HTMLPage
  ( 
    String urlString, 
    String postData, 
    HTTPListener listener 
  )
  throws 
  MalformedURLException, 
  IOException
  {
    init( urlString, postData, listener, null );
  }

  public HTMLPage
  (
    String urlString,
    String postData,
    ArrayList cookies,
    HTTPListener listener
  )
  throws 
  MalformedURLException, 
  IOException
  {
    init( urlString, postData, listener, cookies );
  }


  /**
   * Requests the page, optionally posting data and sending cookies, and
   * collects its text lines, headers and returned cookies.
   */
  public void init
  ( 
    String urlString,
    String postData, 
    HTTPListener listener, 
    ArrayList cookies 
  )
  throws 
  MalformedURLException, 
  IOException
  {

    // A null listener falls back to this page, so the listener calls below never run on null.
    if ( listener == null )
    {
      listener = this;
    }

    // Fresh lists are made on each call, so calling init again replaces the previous page. The
    // cookies field is not reset and keeps what earlier calls collected.
    data = new ArrayList();
    headers = new ArrayList();

    long time1 = System.currentTimeMillis();
    URL url = new URL( urlString );
    long time2 = System.currentTimeMillis(); 

    long elapsedTime = time2 - time1; 

    // elapsedTime is time2 minus time1, so localtime works out to time1, the clock reading taken
    // just before the URL was built.
    localtime = time2 - elapsedTime;

    listener.statusMessage( "Opening Connection" );
    URLConnection uc =  url.openConnection();
    uc.setUseCaches( false );  

    // The cast to HttpURLConnection means a POST needs an http or https URL; other schemes throw
    // ClassCastException here. Redirects are not followed, so a redirect response is read as the
    // page itself.
    if ( postData != null )
    {
      uc.setDoOutput( true );  
      ( (HttpURLConnection)uc ).setRequestMethod( "POST" );  
      ( (HttpURLConnection)uc ).setInstanceFollowRedirects( false );  
      uc.setRequestProperty
      (
        "Content-type",
        "application/x-www-form-urlencoded"
      );  
      uc.setRequestProperty
      (
        "Content-length",
        Integer.toString( postData.length() )
      );
    }

    // Request headers are set before getOutputStream or getInputStream opens the connection,
    // because URLConnection rejects setRequestProperty once it is connected.
    if ( cookies != null )
    {
      StringBuffer cookieBuffer = new StringBuffer();

      for ( int i = 0; i < cookies.size(); i++ )
      {
        cookieBuffer.append( (String)cookies.get( i ) + "; " );
      } 

      // Example: cookies "a=1" and "b=2" build "a=1; b=2; ". Trimming leaves "a=1; b=2;", and
      // cutting at the last ';' gives "a=1; b=2". An empty list gives "", and the length check
      // then skips the header.
      String cookieHeader = cookieBuffer.toString().trim();

      if ( cookieHeader.length() > 2 )
      {
        uc.setRequestProperty
        (
          "Cookie", 
          cookieHeader.substring
          ( 
            0, 
            cookieHeader.lastIndexOf( ";" ) 
          )
        );  
      }
    }

    if ( postData != null )
    {
      // Getting the output stream opens the connection, so this must follow every request header
      // setting above.
      PrintStream ps = new PrintStream( uc.getOutputStream() );  
      ps.println( postData );  
      ps.close();  
    }
   
    BufferedReader  breader = new BufferedReader
                              (
                                new InputStreamReader
                                ( 
                                  uc.getInputStream() 
                                ) 
                              );  

    listener.statusMessage( "Getting Response" );
    char ch = ' ';
    String line = "";
    StringBuffer tmpStringBuffer = null;
    // Declared outside the line loop so that a script block spanning several input lines stays
    // excluded until its closing tag.
    boolean excludeProcessing = false;

    while ( ( line = breader.readLine() ) != null )
    {
      listener.step();

      // Stopping early still closes the reader and collects the headers below.
      if ( listener.killConnection() )
      {
        break;
      }

      tmpStringBuffer = new StringBuffer();  

      for ( int pos = 0; pos < line.length(); pos++ )
      {
        ch = line.charAt( pos );
        
        // Each tag gets its own line: a break goes before '<', and " >" plus a break replaces '>'.
        // Example: "<b>Hi</b>" becomes "\r\n<b >\r\nHi\r\n</b >\r\n", which the tokenizer splits
        // into "<b >", "Hi" and "</b >".
        if ( ch == '<' )
        {
          tmpStringBuffer.append( "\r\n<" );
        }
        else if ( ch == '>' )
        {
          tmpStringBuffer.append( " >\r\n" );
        }
        else if ( ch == '\n' || ch == '\r' )
        {
          tmpStringBuffer.append( ' ' );
        }
        else
        {
          // Characters that ASCIICharacter.isPrint rejects become spaces.
          if ( ASCIICharacter.isPrint( ch ) )  
          {
             tmpStringBuffer.append( ch ); 
          }  
          else
          {
            tmpStringBuffer.append( ' ' );
          }
        }

      }

      StringTokenizer st = new StringTokenizer
                           ( 
                             tmpStringBuffer.toString() , 
                             "\r\n" 
                           ); 
  
      while ( st.hasMoreTokens() ) 
      {
        String lineRead = st.nextToken().trim();
  
        // Any token beginning with "<script" in any case turns exclusion on, and that tag is not
        // stored. The closing test expects "</script >" with the space added above.
        if ( lineRead.toLowerCase().startsWith( "<script" ) )
        {
          excludeProcessing = true;
        }
        else if ( lineRead.toLowerCase().equals( "</script >" ) )
        {
          excludeProcessing = false;
        }
        else if ( ! excludeProcessing && lineRead.length() > 0 )
        {
     
          int idx = lineRead.indexOf( "&nbsp;" );
      
          // Each replacement shortens the string, and the next search starts one past the replaced
          // spot. Example: "a&nbsp;&nbsp;b" becomes "a  b".
          while (  idx != -1 )
          {
            lineRead = lineRead.substring( 0, idx ) +  
                " " + lineRead.substring( idx + 6 );  
            idx = lineRead.indexOf( "&nbsp;", idx + 1 );
          }
    
          idx = lineRead.indexOf( "&gt;" );
      
          while (  idx != -1 )
          {
            lineRead = lineRead.substring( 0, idx ) +  
                ">" + lineRead.substring( idx + 4 );  
            idx = lineRead.indexOf( "&gt;", idx + 1 );
          }
    
          idx = lineRead.indexOf( "&lt;" );
      
          while (  idx != -1 )
          { 
            lineRead = lineRead.substring( 0, idx ) +  
              "<" + lineRead.substring( idx + 4 );  
            idx = lineRead.indexOf( "&lt;", idx + 1 );
          }
    
          // "&amp;" last, so that an escaped entity stays as it is written
          idx = lineRead.indexOf( "&amp;" );
      
          while (  idx != -1 )
          {
            lineRead = lineRead.substring( 0, idx ) +  
                "&" + lineRead.substring( idx + 5 );  
            idx = lineRead.indexOf( "&amp;", idx + 1 );
          }
    
          lineRead = lineRead.replace( '\u00A0', ' ' ); 
     
          // Stored tokens include tag lines such as "<b >" as well as plain text.
          data.add( lineRead );   
        }
      }  

      Thread.yield();

    }
  
    breader.close();

    boolean keepGoing = true;
    String headerKey = null;
    // Starts at 1 because HttpURLConnection reports the status line at index 0 with a null key.
    // The loop ends at the first null key: keepGoing is cleared and continue re-tests the
    // condition.
    int headerCount = 1;

    while( keepGoing )
    {
      headerKey  = uc.getHeaderFieldKey( headerCount );

      keepGoing = false;

      if ( headerKey  == null )
      {
        continue;
      }
      
      keepGoing = true;

      String headerVal = uc.getHeaderField( headerCount );

      headers.add( headerKey + ": " + headerVal );

     /**
      * Get the cookies (if any) that were sent so we can specify them
      * to the server that sent them on future requests.
      */
      if ( headerKey.equals( "Set-Cookie" ) )
      {
        if ( this.cookies == null )
        {
          this.cookies = new ArrayList();
        }

        boolean addValue = true;

        // Only the name=value part before the first ';' is kept, so "id=7; Path=/" stores "id=7".
        // An identical stored string is not added twice, and the "Set-Cookie" key match is
        // case-sensitive.
        int semicolon = headerVal.indexOf( ";" );

        String add = semicolon == -1
                     ? headerVal
                     : headerVal.substring
                       (
                         0, 
                         semicolon 
                       );

        for ( int i = 0; i < this.cookies.size(); i++ )
        {
          String current = (String)this.cookies.get( i );
          if ( current.equals( add ) )
          {
            addValue = false;
            break;
          }          
        }

        if ( addValue )
        {
          this.cookies.add( add );
        }
      }

      headerCount++;
    }

    listener.statusMessage( "Done" );
  }

  /**
   * Write this HTML page to disk as text.
   */
  public boolean saveToDisk( String filename )
  {
    boolean status = false;
    FileOutputStream stream = null;

    try
    {
      stream = new FileOutputStream( new File( filename ) );
      
      for ( int i = 0; i < data.size(); i++ )
      {
        // getBytes uses the platform default charset, and each line is ended with "\n".
        stream.write( ( (String)data.get( i ) ).getBytes() );
        stream.write( "\n".getBytes() );
      }
      
      stream.close();
    
      status = true;
    }
    catch ( Exception e )
    {
      // On any failure the stream is closed quietly and false is returned. Whatever was already
      // written stays in the file.
      try
      {
        if ( stream != null )
        {
          stream.close();
        }
      }
      catch ( Exception e2 )
      {
      }
    }

    return status;
  } 

  /**
   * HTTPListener
   */
  public void statusMessage( String status )
  {
    // Default is no status
  }

  /**
   * HTTPListener
   */
  public void step()
  {
    // Default is no step processing
  }

  /**
   * HTTPListener
   */
  public boolean killConnection()
  {
    // The default listener never asks to stop, so the whole body is read.
    return false;
  }

  /**
   * Returns the headers followed by the page data, one per line.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    // Headers come first, each as "Key: value" trimmed, followed by every data line trimmed.
    for ( int i = 0; i < headers.size(); i++ )
    {
      String header = (String)headers.get( i );
      buf.append( header.trim() + "\n" );
    } 
    
    for ( int i = 0; i < data.size(); i++ )
    {
      String datum = (String)data.get( i );
      buf.append( datum.trim() + "\n" );
    }

    return buf.toString();
  }
}
