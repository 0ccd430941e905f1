/*
 * Every property is a bare string with no checks, and each stays null until its setter runs. The
 * getter names keep the underscores, e.g. getClient_id, so a bean mapper sees property names such
 * as client_id and redirect_uri.
 */
package com.samsung.magicinfo.restapi.auth.model;

/**
 * Settings of the external authorization server that the login page needs (empty when it is not used).
 */
public class V2AuthServerInfo {

	private String url;
	private String client_id;
	private String client_secret;
	private String redirect_uri;
	private String response_type;
	private String exit_uri;

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getClient_id() {
		return client_id;
	}
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getClient_secret() {
		return client_secret;
	}
	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}

	public String getRedirect_uri() {
		return redirect_uri;
	}
	public void setRedirect_uri(String redirect_uri) {
		this.redirect_uri = redirect_uri;
	}

	public String getResponse_type() {
		return response_type;
	}
	public void setResponse_type(String response_type) {
		this.response_type = response_type;
	}

	public String getExit_uri() {
		return exit_uri;
	}
	public void setExit_uri(String exit_uri) {
		this.exit_uri = exit_uri;
	}
}
