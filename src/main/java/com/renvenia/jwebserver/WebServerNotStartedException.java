/*
 * Checked exception that carries only a message for a web server that has not started.
 */
package com.renvenia.jwebserver;

public class WebServerNotStartedException extends Exception {
    public WebServerNotStartedException(String message) {
        super(message);
    }
}
