/*
 * Stand-in for Google's SOAP search API (com.google.soap.search): one result.
 */
package com.google.soap.search;

public class GoogleSearchResultElement {
	private final String url;

	GoogleSearchResultElement(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
