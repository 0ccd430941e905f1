package com.samsung.magicinfo.auth;

import com.samsung.magicinfo.framework.user.entity.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The signed-in principal: the user entity, its role scope ("ALL", "GROUP", ...) and the
 * authorities computed from its abilities. Account state is checked when the user signs in.
 */
public class UserContainer implements UserDetails {
	/**
	 * Keep this unchanged so instances serialized before still deserialize.
	 */
	private static final long serialVersionUID = -3427801215874011853L;

	private User user;
	private String scope;
	/**
	 * Starts empty, so checkAuthority returns false until setAuthorities is called.
	 */
	private List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setAuthorities(List<GrantedAuthority> authorities) {
		this.authorities = authorities;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}

	/** True when the user holds the authority of that name, e.g. "Device Read". */
	/** Abilities are granted as "X Authority"; callers ask for "X" or for the full name. */
	public boolean checkAuthority(String authority) {
		for (GrantedAuthority granted : authorities) {
			// authority must not be null. Asking for "X Authority" never matches a granted "X",
			// because that would need "X Authority Authority".
			if (authority.equals(granted.getAuthority()) || (authority + " Authority").equals(granted.getAuthority())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getPassword() {
		// Null until setUser is called, and the same holds for getUsername.
		return user == null ? null : user.getPassword();
	}

	@Override
	public String getUsername() {
		return user == null ? null : user.getUser_id();
	}

	@Override
	public boolean isAccountNonExpired() {
		// This and the three flags below are always true, so Spring Security never refuses the
		// account on these grounds.
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
