/*
 * Stand-in for Google's SOAP search API (com.google.soap.search): one page of results.
 */
package com.google.soap.search;

public class GoogleSearchResult {
	private final GoogleSearchResultElement[] resultElements;

	GoogleSearchResult(GoogleSearchResultElement[] resultElements) {
		this.resultElements = resultElements;
	}

	public GoogleSearchResultElement[] getResultElements() {
		return resultElements;
	}
}
