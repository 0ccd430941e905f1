package com.samsung.magicinfo.restapi.contents.model;

/**
 * A publisher of ads content, kept per user as a suggestion for the next ads content.
 */
public class V2AdsContentPublisherInfo {
	private String publisherId;
	private String publisherName;
	/**
	 * The API key and its secret are held as plain strings with the publisher, so every copy of
	 * this model carries them.
	 */
	private String apiKey;
	private String apiKeySecret;

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getApiKeySecret() {
		return apiKeySecret;
	}

	public void setApiKeySecret(String apiKeySecret) {
		this.apiKeySecret = apiKeySecret;
	}
}
