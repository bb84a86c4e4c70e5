/*
 * Stand-in for Google's SOAP search API (com.google.soap.search), whose service is gone.
 * It answers a query from a local result list, the file named by the system property
 * google.search.results: one result a line, the URL, then its title. "filetype:swf" keeps
 * the .swf URLs; every other word of the query must be in the URL or the title. The start
 * result and the maximum are honoured. No list named: no results. doGetCachedPage fetches
 * the page itself.
 */
package com.google.soap.search;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GoogleSearch {
	public static final String RESULTS_PROPERTY = "google.search.results";

	private String queryString = "";
	private int startResult = 0;
	private int maxResults = 10;

	/**
	 * These three setters ignore their argument here; the real service refused an invalid key and
	 * could filter similar results and adult content.
	 */
	public void setKey(String key) {
	}

	public void setFilter(boolean filter) {
	}

	public void setSafeSearch(boolean safeSearch) {
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public void setStartResult(int startResult) {
		this.startResult = startResult;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public GoogleSearchResult doSearch() throws IOException {
		List<GoogleSearchResultElement> found = new ArrayList<GoogleSearchResultElement>();
		String file = System.getProperty(RESULTS_PROPERTY);
		List<String> lines = file == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(file));
		int matches = 0;
		for (String line : lines) {
			String[] parts = line.trim().split("\\s+", 2);
			if (parts[0].length() == 0 || !matches(parts[0], parts.length > 1 ? parts[1] : ""))
				continue;
			if (matches++ >= startResult && found.size() < maxResults)
				found.add(new GoogleSearchResultElement(parts[0]));
		}
		return new GoogleSearchResult(found.toArray(new GoogleSearchResultElement[0]));
	}

	private boolean matches(String url, String title) {
		String text = (url + " " + title).toLowerCase();
		for (String word : queryString.toLowerCase().split("\\s+")) {
			if (word.equals("filetype:swf")) {
				if (!url.toLowerCase().endsWith(".swf"))
					return false;
			} else if (!text.contains(word))
				return false;
		}
		return true;
	}

	public byte[] doGetCachedPage(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
