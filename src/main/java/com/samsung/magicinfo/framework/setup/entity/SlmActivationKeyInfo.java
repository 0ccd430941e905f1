/*
 * Plain holder with a getter and setter pair per field and no logic; nothing here checks that the
 * keys and the product list agree with each other, and every field is null until set.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.sec.gsbn.lms.ag.activation.attribute.Product;
import java.util.ArrayList;

/**
 * What the licence SDK parses out of an activation key.
 */
public class SlmActivationKeyInfo {

	private String activation_key;
	private String license_key;
	private String hwUnique_key;
	/**
	 * The list is stored and returned by reference, so a caller that adds products after
	 * setProduct_list or through getProduct_list changes what every other holder of this object
	 * sees.
	 */
	private ArrayList<Product> product_list;

	public String getActivation_key() {
		return activation_key;
	}

	public void setActivation_key(String activation_key) {
		this.activation_key = activation_key;
	}

	public String getLicense_key() {
		return license_key;
	}

	public void setLicense_key(String license_key) {
		this.license_key = license_key;
	}

	public String getHwUnique_key() {
		return hwUnique_key;
	}

	public void setHwUnique_key(String hwUnique_key) {
		this.hwUnique_key = hwUnique_key;
	}

	public ArrayList<Product> getProduct_list() {
		return product_list;
	}

	public void setProduct_list(ArrayList<Product> product_list) {
		this.product_list = product_list;
	}
}
